package andromeda.galaxy.keep.calm.and.football.ru;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the screens as a user reaches them, and acts on them as a user does. */
final class Screens {

    static final String PHOTOS = "Gallery25002/gallery_279799_271569_25002/";

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher screen, started through the package's launch intent. */
    static Gallery25002 startIndex() {
        final Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return (Gallery25002) Robolectric.buildActivity(Gallery25002.class, launch).setup().get();
    }

    /** The detail screen, as a tap on the index's photo at that position opens it. */
    static ActivityController<Gallery25002_Content> openDetail(int position) {
        final Gallery25002 index = startIndex();
        cell(index, position).performClick();
        final Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(Gallery25002_Content.class, intent).setup();
    }

    static View cell(Gallery25002 index, int position) {
        return index.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the view and returns the context menu that opens. */
    static AlertDialog longPress(View view) {
        assertTrue(view.performLongClick());
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Long-presses the view and chooses the context menu's item with that title. */
    static void longPressAndChoose(View view, String title) {
        final AlertDialog menu = longPress(view);
        shadowOf(menu).clickOnItem(titles(menu).indexOf(title));
        idle();
    }

    /** The titles of the context menu's items. */
    static List<String> titles(AlertDialog menu) {
        final Adapter items = menu.getListView().getAdapter();
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            titles.add(((MenuItem) items.getItem(i)).getTitle().toString());
        }
        return titles;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread until the condition holds, while background work goes on. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }
    }

    static byte[] asset(String path) throws IOException {
        return read(app().getAssets().open(path));
    }

    static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
