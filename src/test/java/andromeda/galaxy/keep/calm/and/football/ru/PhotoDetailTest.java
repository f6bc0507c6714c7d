/*
 * Tests the detail screen, Gallery25002_Content, which is opened the way a tap on the index opens
 * it. The tests cover the page it starts on, each page's photo, title and caption, and the
 * captions item toggling every live page and surviving recreation. They also cover up navigation
 * back to the index, the detail style overrides, and the dropping of the wallpaper action on a
 * device that takes no wallpaper. The helpers read each page through the pager adapter's fragment
 * references.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import static andromeda.galaxy.keep.calm.and.football.ru.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDetailTest {

    /**
     * Gives null where the fragment at that position is gone or has no view.
     */
    private static View page(Gallery25002_Content detail, int position) {
        final Fragment fragment = detail.pagerAdapter.fragmentRefs.get(position).get();
        return fragment == null ? null : fragment.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean captionShown(View page) {
        return page.findViewById(R.id.caption).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensAtTheTappedPhotoWithItsTitleAndCaption() throws Exception {
        final Gallery25002_Content detail = openDetail(2).get();
        assertEquals(2, detail.pager.getCurrentItem());
        final View page = page(detail, 2);
        assertEquals(detail.getResources().getStringArray(R.array.Gallery25002_photo_titles)[2], text(page, R.id.title));
        assertEquals(detail.getResources().getStringArray(R.array.Gallery25002_photo_captions)[2], text(page, R.id.caption));
        // Position 2 is the third photo, photo_3.jpg; the page decodes it through ViewerSettings,
        // whose format comes from the shared image loading options.
        final Bitmap photo = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.photo)).getDrawable()).getBitmap();
        final byte[] bytes = asset(PHOTOS + "photo_3.jpg");
        assertTrue(photo.sameAs(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
        assertEquals(Bitmap.Config.ARGB_8888, photo.getConfig());

        detail.pager.setCurrentItem(1);
        // Idling lets the pager settle on page 1 and create its view before the title is read.
        idle();
        assertEquals("Half time", text(page(detail, 1), R.id.title));
    }

    @Test
    public void captionsItemTogglesEveryLivePageAndSurvivesRecreation() {
        final ActivityController<Gallery25002_Content> controller = openDetail(1);
        Gallery25002_Content detail = controller.get();
        assertTrue(captionShown(page(detail, 1)));

        shadowOf(detail).clickMenuItem(R.id.captions);
        // Opened at the middle page, the pager keeps both neighbours alive as well, so all three
        // pages take the toggle.
        for (int position = 0; position < 3; position++) {
            assertFalse(captionShown(page(detail, position)));
        }
        // Only the visible page fades its caption out.
        assertNotNull(page(detail, 1).findViewById(R.id.caption).getAnimation());
        assertNull(page(detail, 0).findViewById(R.id.caption).getAnimation());

        // setCaptionVisible writes the state into the fragment's arguments, and those are restored
        // with the recreated page, so the caption starts hidden.
        detail = controller.recreate().get();
        assertFalse(captionShown(page(detail, 1)));
        shadowOf(detail).clickMenuItem(R.id.captions);
        assertTrue(captionShown(page(detail, 1)));
    }

    @Test
    public void upReturnsToTheIndexWhichHasNoUp() {
        final Gallery25002 index = startIndex();
        // The index has no parent to go up to, so the up flag stays clear.
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        final Gallery25002_Content detail = openDetail(0).get();
        assertNotEquals(0, detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // parentOf picks the first parent name that is not the screen's own. The screen starts
        // that parent with CLEAR_TOP and SINGLE_TOP and then finishes itself.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        final Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Gallery25002.class.getName(), intent.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailScreenUsesThePinnedOverrides() {
        // The base class returns the unpinned style, so this passes only if the detail screen
        // overrides it.
        assertEquals(R.style.DetailOverrides_PinnedWithBackgroundImage, openDetail(0).get().getDetailOverridesResId());
    }

    @Test
    public void aDeviceThatTakesNoWallpaperIsNotOfferedIt() {
        // An unsupported wallpaper makes DeviceSupport report wallpaper as disabled where the SDK
        // is 24 or later.
        shadowOf(WallpaperManager.getInstance(app())).setIsWallpaperSupported(false);
        final Gallery25002_Content detail = Robolectric.buildActivity(Gallery25002_Content.class,
                new Intent().putExtra("index_position", 0)).setup().get();
        // A fresh RoboMenu lets the test inspect what onCreateOptionsMenu adds.
        final RoboMenu options = new RoboMenu(detail);
        detail.onCreateOptionsMenu(options);
        assertNull(options.findItem(R.id.set_as_wallpaper));
        assertNotNull(options.findItem(R.id.share));
        // The photo's context menu drops the wallpaper item too and keeps only Share.
        assertEquals(Arrays.asList("Share"), titles(longPress(page(detail, 0).findViewById(R.id.photo))));
    }

    @Test
    public void longPressOnThePhotoOpensTheScreensContextMenu() {
        final Gallery25002_Content detail = openDetail(0).get();
        // PhotoViewerFragment registers the photo for a context menu, so a long press opens the
        // activity's menu with both actions.
        assertEquals(Arrays.asList("Set as wallpaper", "Share"), titles(longPress(page(detail, 0).findViewById(R.id.photo))));
    }
}
