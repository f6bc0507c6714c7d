/*
 * Robolectric tests of "Set as wallpaper", run once from the index screen and once from the detail
 * screen. With storage permission, the second photo is copied into a public Pictures subfolder,
 * registered with MediaStore, and offered through an ACTION_ATTACH_DATA chooser. Without
 * permission, the screen asks for it with request code 2 (after a rationale dialog when one is
 * due) and does the job once the grant arrives. When no chooser can start, the wallpaper is set
 * directly and a toast answers the following broadcast, or a wallpaper picker is started instead.
 * open() must run first, because it sets the screen field that every other helper uses.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import static andromeda.galaxy.keep.calm.and.football.ru.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Set as wallpaper, run from each screen: the index's context menu and the detail's options menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * The one permission that every test grants, requests or checks.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row's single string goes to the constructor and, through "{0}", names the run.
        return Arrays.asList(new Object[][] {{"index"}, {"detail"}});
    }

    /**
     * True only for "index"; any other string takes the detail path.
     */
    private final boolean fromIndex;
    private Activity screen;

    public WallpaperTest(String screen) {
        this.fromIndex = screen.equals("index");
    }

    private Application app() {
        return (Application) Screens.app();
    }

    /** Opens the screen on the second photo. */
    private Activity open() {
        // Both paths open the second photo (index cell 1, detail position 1), so photo_2.jpg is
        // the expected content.
        screen = fromIndex ? startIndex() : openDetail(1).get();
        return screen;
    }

    private void setAsWallpaper() {
        if (fromIndex) {
            // The cast holds only on this path, where open() started the index screen.
            longPressAndChoose(cell((Gallery25002) screen, 1), "Set as wallpaper");
        } else {
            shadowOf(screen).clickMenuItem(R.id.set_as_wallpaper);
        }
    }

    private File copy(String name) {
        // Expected location of a copy, e.g. copy("wallpaper1.jpg") is Pictures/Keep Calm AND Play
        // Football HD/wallpaper1.jpg on external storage.
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Keep Calm AND Play Football HD"), name);
    }

    private void assertChooserFor(File copy) throws Exception {
        // The copy must hold the asset's bytes unchanged.
        assertArrayEquals(asset(PHOTOS + "photo_2.jpg"), Files.readAllBytes(copy.toPath()));
        final List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(app().getContentResolver()).getInsertStatements();
        // Only the latest insert is checked, so the second call in a test verifies the second
        // copy's row and ignores the first.
        final ShadowContentResolver.InsertStatement row = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(copy.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));

        // This consumes the next started activity, so each call checks one chooser.
        final Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), parent(attach.getData()));
        final int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // The mask ignores unrelated flags while requiring both the read and the write grant.
        assertEquals(grants, attach.getFlags() & grants);
    }

    private static String parent(Uri uri) {
        // Cuts the text at the last '/', dropping the row id.
        final String text = uri.toString();
        return text.substring(0, text.lastIndexOf('/'));
    }

    @Test
    public void withPermissionThePhotoIsCopiedAndOfferedToTheSetAsChooser() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        open();
        setAsWallpaper();
        assertChooserFor(copy("wallpaper.jpg"));
        setAsWallpaper();
        // A second run while wallpaper.jpg exists must not overwrite it; the next copy gets a
        // numeric suffix.
        assertChooserFor(copy("wallpaper1.jpg"));
    }

    @Test
    public void withoutPermissionItIsRequestedAndTheGrantFinishesTheJob() throws Exception {
        open();
        setAsWallpaper();
        final ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // This code must match the one passed to onRequestPermissionsResult below for the screen
        // to resume the job.
        assertEquals(2, request.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // The only activity started so far is the platform's permission request.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        // Nothing else has started, in particular no chooser, while the permission is pending.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The permission is granted before the result is delivered, so it is held when the screen
        // handles the result.
        shadowOf(app()).grantPermissions(STORAGE);
        screen.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertChooserFor(copy("wallpaper.jpg"));
    }

    @Test
    public void afterARefusalTheRationaleAsksFirst() {
        // Makes the screen show its rationale dialog before any permission request.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        open();
        setAsWallpaper();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.file_save_permission_request),
                ((android.widget.TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // idle() runs the work the click posted; after the negative button no request may have
        // been made.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(screen).getLastRequestedPermission());

        setAsWallpaper();
        rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must lead to the permission request with code 2.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoChooserTheWallpaperIsSetFromTheAssetAndTheToastFollowsItsBroadcast() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        // Starting an activity that nothing resolves now throws, so the chooser cannot start and
        // the fallback path runs.
        shadowOf(app()).checkActivities(true);
        open();
        // A broadcast before any set must show no toast; the toast belongs only to a set the
        // screen started.
        app().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals(0, ShadowToast.shownToastCount());

        setAsWallpaper();
        // The direct path must have given the system wallpaper a bitmap decoded from the asset.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM));
        app().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        app().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        // The count stays at 1, so the toast follows only the first broadcast after a set.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withNoChooserTheWallpaperPickerIsTheFallback() {
        shadowOf(app()).grantPermissions(STORAGE);
        shadowOf(app()).checkActivities(true);
        final ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "picker";
        picker.activityInfo.name = "picker.Picker";
        // Registers a resolvable picker for ACTION_SET_WALLPAPER, so with activity checks on, the
        // picker, not the chooser, can start.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        open();
        setAsWallpaper();
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(screen).getNextStartedActivity().getAction());
        // No bitmap means the picker path does not also set the wallpaper directly.
        assertNull(shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
