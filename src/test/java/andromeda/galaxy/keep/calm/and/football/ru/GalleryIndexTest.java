/*
 * Tests the index screen, Gallery25002, under Robolectric on a 360 by 640 dp screen at xxhdpi.
 * They check the titled grid and its column count and cell size, that a tap starts the detail
 * screen at that photo, and the long-press menu. They also check that thumbnails are decoded in
 * the configured format into the right cells, and that a late thumbnail never overwrites a view
 * that has been rebound to another photo.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import static andromeda.galaxy.keep.calm.and.football.ru.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ThumbnailCallback;
import unnamed.ThumbnailLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GalleryIndexTest {

    /**
     * Positions start at zero and asset names at one, so position 0 reads photo_1.jpg.
     * BitmapFactory's defaults decode to ARGB_8888, which gives a reference to compare the
     * thumbnails against.
     */
    private static Bitmap decoded(int position) throws Exception {
        final byte[] bytes = asset(PHOTOS + "photo_" + (position + 1) + ".jpg");
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static ImageView thumbnail(Gallery25002 index, int position) {
        return (ImageView) cell(index, position).findViewById(R.id.thumbnail);
    }

    @Test
    public void startShowsTitledGridWithOneThumbnailPerEntry() {
        final Gallery25002 index = startIndex();
        assertEquals("Keep Calm AND Play Football HD", index.getSupportActionBar().getTitle().toString());
        final int entries = index.getResources().getStringArray(R.array.Gallery25002_photo_index_files).length;
        assertEquals(3, entries);
        assertEquals(entries, index.recyclerView.getChildCount());
        // 1080 px wide, a third of the shorter side each: three columns of 360 px.
        assertEquals(3, ((GridLayoutManager) index.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(360, thumbnail(index, 0).getLayoutParams().width);
    }

    /**
     * This overrides the class qualifiers with landscape: 640 by 360 dp at xxhdpi is 1920 by 1080
     * px, so the cell size taken from the shorter side stays 360 px.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-xxhdpi")
    public void columnsThatDoNotFitWholeAreAddedAndNarrowed() {
        final Gallery25002 index = startIndex();
        // 1920 / 360 is 5.33: six columns of 320 px fill the width.
        assertEquals(6, ((GridLayoutManager) index.recyclerView.getLayoutManager()).getSpanCount());
        // 1920 px shared by six columns gives 320 px each.
        assertEquals(320, thumbnail(index, 0).getLayoutParams().width);
    }

    @Test
    public void tapOpensDetailAtThatPhoto() {
        final Gallery25002 index = startIndex();
        cell(index, 1).performClick();
        final Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery25002_Content.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes the assertion fail if the position extra is missing.
        assertEquals(1, intent.getIntExtra("index_position", -1));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void longPressOffersWallpaperAndShare() {
        final AlertDialog menu = longPress(cell(startIndex(), 2));
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        assertEquals(Arrays.asList("Set as wallpaper", "Share"), titles(menu));
    }

    @Test
    public void thumbnailsAreDecodedInTheConfiguredFormatIntoTheirOwnCell() throws Exception {
        final Gallery25002 index = startIndex();
        // The three thumbnails decode in parallel and may finish in any order, so the test waits
        // for all of them.
        await(() -> thumbnail(index, 0).getDrawable() != null && thumbnail(index, 1).getDrawable() != null
                && thumbnail(index, 2).getDrawable() != null);
        for (int position = 0; position < 3; position++) {
            final Bitmap bitmap = ((BitmapDrawable) thumbnail(index, position).getDrawable()).getBitmap();
            // GlideConfiguration asks for ARGB_8888; the loader's own default is RGB_565.
            assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
            // sameAs compares size, configuration and every pixel, so a thumbnail that reached a
            // neighbouring cell fails here.
            assertTrue("cell " + position, bitmap.sameAs(decoded(position)));
        }
    }

    @Test
    public void reboundViewKeepsItsNewPicture() throws Exception {
        final ThumbnailLoader loader = ThumbnailLoader.getInstance(app());
        final ImageView view = new ImageView(app());
        final String first = PHOTOS + "photo_1.jpg";
        final String second = PHOTOS + "photo_2.jpg";
        // A one-element array lets the anonymous callback hand its result back to the test.
        final BitmapDrawable[] loaded = new BitmapDrawable[1];
        // The second photo reaches the cache first.
        assertNull(loader.loadDrawable(second, new ThumbnailCallback(view, second) {
            @Override
            public void onLoaded(BitmapDrawable drawable) {
                loaded[0] = drawable;
            }
        }));
        await(() -> loaded[0] != null);
        // The view is bound to the first photo, then rebound to the cached second one, as the
        // adapter does, before the first photo is decoded.
        view.setTag(first);
        assertNull(loader.loadDrawable(first, new ThumbnailCallback(view, first)));
        view.setTag(second);
        final BitmapDrawable cached = loader.loadDrawable(second, new ThumbnailCallback(view, second));
        // A cache hit returns the very drawable the callback was given.
        assertSame(loaded[0], cached);
        view.setImageDrawable(cached);
        // Once the tag no longer names the first photo, that photo's pending callback must leave
        // this view alone.
        view.setTag(null);
        final ThumbnailCallback probe = new ThumbnailCallback(new ImageView(app()), first);
        // The probe is tied to a separate view. Each call returns non-null only once the first
        // photo's decode has put it in the cache, and any extra decodes the probe starts report to
        // its own view.
        await(() -> loader.loadDrawable(first, probe) != null);
        // Idling runs the first photo's callback, which the loader posted to the main looper.
        idle();
        assertSame(cached, view.getDrawable());
    }
}
