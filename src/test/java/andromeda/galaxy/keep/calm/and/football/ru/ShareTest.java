/*
 * Robolectric tests of photo sharing. On the index screen, a long-press "Share" sends an
 * ACTION_SEND with a content URI under FileAssetProvider, and that provider's query, type and open
 * results are checked directly, including for a missing asset. On the detail screen, the options
 * menu and the context menu each share a time-named copy through the app's ".provider" authority,
 * and nothing is started when that copy cannot be written. Every share check goes through sent(),
 * which takes the next started activity and unwraps the chooser around it.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import static andromeda.galaxy.keep.calm.and.football.ru.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Base of the asset provider's URIs: the asset path is appended, so PROVIDER + PHOTOS +
     * "photo_2.jpg" is the exact EXTRA_STREAM the index test expects.
     */
    private static final String PROVIDER = "content://andromeda.galaxy.keep.calm.and.football.ru.provider.FileAssetProvider/";

    private static ContentResolver resolver() {
        return app().getContentResolver();
    }

    /** What the share chooser that the screen started sends. */
    private static Intent sent(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls yield the
        // started activities in order; the detail test relies on this to get the options-menu
        // share first and the context-menu share second.
        final Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT; only that inner intent
        // holds the stream.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void indexSharesTheAssetThroughFileAssetProvider() throws Exception {
        final Gallery25002 index = startIndex();
        // Cell index 1 is expected to share photo_2.jpg, so cells map to one-based photo names.
        longPressAndChoose(cell(index, 1), "Share");
        final Uri stream = sent(index).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse(PROVIDER + PHOTOS + "photo_2.jpg"), stream);
        // The stream must open through the resolver and yield exactly the asset's bytes, not only
        // the expected URI.
        assertArrayEquals(asset(PHOTOS + "photo_2.jpg"), read(resolver().openInputStream(stream)));
    }

    @Test
    public void fileAssetProviderServesTheAssetAsAReceivingAppReadsIt() throws Exception {
        final Uri uri = Uri.parse(PROVIDER + PHOTOS + "photo_3.jpg");
        final byte[] bytes = asset(PHOTOS + "photo_3.jpg");
        // With a null projection the provider is expected to return all four columns in this fixed
        // order; the DATA column holds the bare file name rather than a path.
        try (Cursor cursor = resolver().query(uri, null, null, null, null)) {
            assertEquals(Arrays.asList(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
                    MediaStore.Images.Media.MIME_TYPE, MediaStore.MediaColumns.DATA), Arrays.asList(cursor.getColumnNames()));
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_3.jpg", cursor.getString(0));
            assertEquals(bytes.length, cursor.getLong(1));
            assertEquals("image/jpeg", cursor.getString(2));
            assertEquals("photo_3.jpg", cursor.getString(3));
        }
        assertEquals("image/jpeg", resolver().getType(uri));
        assertArrayEquals(bytes, read(resolver().openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()));
    }

    @Test
    public void fileAssetProviderReportsAMissingAsset() throws Exception {
        final Uri uri = Uri.parse(PROVIDER + PHOTOS + "missing.jpg");
        try (Cursor cursor = resolver().query(uri, null, null, null, null)) {
            // For a missing asset the SIZE column is left out (index -1), yet a row with the
            // display name still exists.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
            assertTrue(cursor.moveToFirst());
            assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        try {
            resolver().openInputStream(uri);
            fail();
        } catch (FileNotFoundException e) {
            // The exception message must be this exact text followed by the URI.
            assertEquals("Unable to open file: " + uri, e.getMessage());
        }
    }

    @Test
    public void detailSharesACopyThroughFileProviderFromOptionsAndContextMenu() throws Exception {
        // Detail position 2 shows photo_3.jpg, the asset the copies are compared with below.
        final Gallery25002_Content detail = openDetail(2).get();
        shadowOf(detail).clickMenuItem(R.id.share);
        final Intent fromOptions = sent(detail);
        longPressAndChoose(detail.findViewById(R.id.pager).findViewById(R.id.photo), "Share");
        final Intent fromContextMenu = sent(detail);

        final byte[] bytes = asset(PHOTOS + "photo_3.jpg");
        for (Intent send : Arrays.asList(fromOptions, fromContextMenu)) {
            final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // This authority is the package name plus ".provider", unlike the FileAssetProvider
            // authority the index uses.
            assertEquals(detail.getPackageName() + ".provider", stream.getAuthority());
            // Without the read-grant flag a receiving app could not open the copy.
            assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A copy in the files folder, named by its time.
            assertTrue(stream.getPath().matches("/files/\\d+\\.jpg"));
            assertArrayEquals(bytes, read(resolver().openInputStream(stream)));
        }
    }

    @Test
    public void detailSharesNothingWhenTheCopyFails() throws Exception {
        final Gallery25002_Content detail = openDetail(0).get();
        // A plain file where the files folder belongs makes the copy fail.
        final File files = detail.getFilesDir();
        // && short-circuits, so the assertion fails if the folder cannot be deleted, and
        // createNewFile then leaves a plain file in its place.
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(detail).clickMenuItem(R.id.share);
        // null means no chooser, and no other activity, was started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
