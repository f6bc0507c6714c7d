/*
 * Runs the app under Robolectric at 360 by 640 dp and extra-high density, which at a factor of
 * three is 1080 by 1920 px. It waits until every thumbnail view in the launcher's window holds a
 * drawable, then draws the whole decor view into an ARGB_8888 bitmap and saves it.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start, not part of the test run: Robolectric, the app's host here, opens the
 * launcher activity that the manifest names through the package's launch intent, lets it lay out
 * and load its thumbnails, and the screen is written to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /**
     * Walks the view tree depth first. A thumbnail view counts as loaded once it has a drawable,
     * and any other leaf always counts as loaded. A group is loaded only when all of its children
     * are, so a tree with no thumbnail views at all passes at once.
     */
    private static boolean thumbnailsLoaded(View view) {
        if (view.getId() == R.id.thumbnail) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!thumbnailsLoaded(group.getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void start() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // The launch intent is built from the manifest's launcher entry, and its component gives
        // the class to start; asSubclass throws if that class is not an Activity.
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so it is laid out and
        // visible before anything is read from it.
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final View screen = activity.getWindow().getDecorView();
        // Thumbnails are decoded off the UI thread and delivered through the main looper, so await
        // keeps idling that looper until they land; it fails after ten seconds.
        Screens.await(() -> thumbnailsLoaded(screen));
        // The bitmap takes the decor view's measured size, so the picture matches whatever the
        // window was laid out to.
        final Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        final File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getSimpleName() + "; the screen is in " + png.getAbsolutePath());
    }
}
