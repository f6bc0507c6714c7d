/*
 * Shows the bundled gallery images in a swipeable pager, one page per entry in the Gallery25002
 * photo-file array, with captions the user can toggle and options to share an image or set it as
 * wallpaper. The pager adapter builds fragments from parallel filename, title and caption arrays
 * and keeps weak references to them, so the activity can push the caption state to pages that are
 * still alive. Setting a wallpaper first passes through a storage-permission check. After that it
 * either copies the asset into public Pictures and opens an attach-data chooser, or writes the
 * asset into WallpaperManager and sets wallpaperPending so the wallpaper-changed receiver can
 * confirm success. Sharing copies the asset into private storage and exposes it through a
 * FileProvider URI. The caption state survives recreation under the "CaptionState" key.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdDisplayConfig;
import unnamed.AdHelper;
import unnamed.ViewerSettings;
import unnamed.DeviceSupport;
import unnamed.WallpaperHelper;

public class Gallery25002_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    int lastPosition = -1;
    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;
    /**
     * Request code read by the rationale dialog's OK handler. It is assigned just before that
     * dialog is built, so the handler sees the same code that the direct request uses.
     */
    private int permissionRequestCode;
    /**
     * When true, onCreate jumps to the page named by the "index_position" intent extra.
     */
    private boolean restorePosition = true;
    /**
     * Computed once per instance from DeviceSupport. It gates the wallpaper menu items and the
     * whole of setAsWallpaper.
     */
    private boolean wallpaperEnabled = !DeviceSupport.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * Starting caption state; when false, onCreateOptionsMenu also removes the captions toggle.
     */
    private boolean captionsDefault = true;
    /**
     * Static, so it is shared by every instance; isParentReachable asks it whether up-navigation
     * is possible.
     */
    private static AndromoActivity.NavigationHelper helper = new AndromoActivity.NavigationHelper();
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Set just before a direct WallpaperManager write and cleared on failure or when the receiver
     * reports the change. Only a pending write produces the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Live caption state. getItem hands it to each newly built page, and the captions menu item
     * flips it.
     */
    private boolean captionsVisible;
    /**
     * Null until onCreate fills it; getItem passes it to every fragment, so pages must not be
     * built before onCreate.
     */
    private ViewerSettings viewerSettings;

    public Gallery25002_Content() {
        // Placeholder only; onCreate overwrites it from saved state or the default.
        this.captionsVisible = this.captionsDefault;
        this.viewerSettings = null;
    }

    private Uri copyToGallery(int imagePosition, boolean asWallpaper) {
        Uri savedImageUri = null;
        String imagePath = this.getPhotoPath(imagePosition);
        if(!imagePath.equals("")) {
            Uri sourceImageUri = Uri.parse(imagePath);
            if(sourceImageUri != null) {
                String suffix = sourceImageUri.getLastPathSegment();
                String extension = suffix.substring(suffix.lastIndexOf("."));
                String filePrefix;
                if(asWallpaper) {
                    if(suffix != null && !"".equals(suffix)) {
                        extension = suffix.substring(suffix.lastIndexOf("."));
                        filePrefix = "wallpaper";
                    } else {
                        extension = ".jpg";
                        filePrefix = "wallpaper";
                    }
                } else if(suffix != null && !"".equals(suffix)) {
                    filePrefix = suffix;
                } else {
                    extension = ".jpg";
                    filePrefix = "image";
                }

                File outputExternalDirectory;
                // API 8 and later use the platform Pictures directory; older releases build the
                // same path from the storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    outputExternalDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Keep Calm AND Play Football HD");
                } else {
                    outputExternalDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Keep Calm AND Play Football HD");
                }

                // The mkdirs result is not checked. If the folder cannot be made, opening the
                // output stream throws and the catch below deletes the file.
                if(!outputExternalDirectory.exists()) {
                    outputExternalDirectory.mkdirs();
                }

                String defaultPath = outputExternalDirectory.getAbsolutePath();
                if(defaultPath != null) {
                    defaultPath = uniqueFilePath(defaultPath, filePrefix, extension);
                }

                File imageFile = null;
                if(defaultPath != null) {
                    savedImageUri = Uri.parse(defaultPath);
                    if(savedImageUri != null) {
                        imageFile = new File(savedImageUri.getPath());
                    }
                }

                if(imageFile != null) {
                    try {
                        // openFd needs the asset to be stored uncompressed in the package;
                        // otherwise it throws an IOException, which the catch below handles.
                        copyAsset(this.getResources().getAssets().openFd(imagePath), imageFile);
                        // The media-scan broadcast lets the gallery, and the MediaStore lookup in
                        // setAsWallpaper, find the new file.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(savedImageUri);
                        this.sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        imageFile.delete();
                    }
                }
            }
        }

        return savedImageUri;
    }

    // Appends a counter to the file name until no file with that name exists in the directory.
    private static String uniqueFilePath(String path, String fileName, String extension) {
        String candidateName = fileName + extension;
        int counter = 0;
        File imageFile;
        // If wallpaper.jpg and wallpaper1.jpg exist, the counter stops at 2 and the name becomes
        // wallpaper2.jpg.
        for(imageFile = new File(path, candidateName); imageFile.exists(); imageFile = new File(path, candidateName)) {
            counter++;
            candidateName = fileName + counter + extension;
        }

        return "file://" + path + File.separator + candidateName;
    }

    /**
     * Entry point for set-as-wallpaper. When WRITE_EXTERNAL_STORAGE is already granted, the current
     * page is set at once. Otherwise the permission is requested with code 2, after a rationale
     * dialog when Android asks for one. onRequestPermissionsResult then finishes the job, so code 2
     * must match its case label.
     */
    private void ensureStoragePermission() {
        this.permissionRequestCode = 2;
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener yesnoListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int buttonID) {
                        // Only the positive button requests the permission. Cancel just closes the
                        // dialog, so no result callback arrives.
                        switch (buttonID) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery25002_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery25002_Content.this.permissionRequestCode);
                            default:
                        }

                    }
                };
                (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, yesnoListener).setNegativeButton(android.R.string.cancel, yesnoListener).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            this.setAsWallpaper(this.pager.getCurrentItem());
        }
    }

    /**
     * instantiateItem hands back the fragment the manager already holds for that page, or builds a
     * new one. Page numbers outside the adapter's range, such as position + 1 on the last page,
     * are ignored.
     */
    private void updateFragment(int pageNumber, boolean captionsVisible, boolean showAsPopover) {
        if(pageNumber >= 0 && pageNumber < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.pager, pageNumber);
            if(fragment != null) {
                fragment.setCaptionVisible(captionsVisible, showAsPopover);
            }
        }

    }

    /**
     * Streams the asset into the target file in 8 KB chunks. Read, write and close errors are
     * logged and rethrown, so copyToGallery can delete the partial file.
     */
    private static void copyAsset(AssetFileDescriptor assetDescriptor, File path) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(path));

            int n;
            while((n = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            throw e1;
        } finally {
            try {
                if(inputStream != null) {
                    inputStream.close();
                }

                if(outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
                throw e1;
            }
        }

    }

    /**
     * Copies the asset into the app's private files directory under a timestamp name, for example
     * 1700000000000.jpg. The file is exposed through the FileProvider authority packageName +
     * ".provider", which must match the provider declared for the app. The receiving app is granted
     * read access. Any exception returns null, and a null result shows no chooser.
     */
    private Intent createShareIntent(int imagePosition) {
        if(this.shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String imagePath = this.getPhotoPath(imagePosition);
            if(imagePath != "") {
                // The extension is taken from the last dot of the asset path, so "a/b.jpg" yields
                // ".jpg" and the copy is named like 1700000000000.jpg.
                String extension = imagePath.substring(imagePath.lastIndexOf("."));
                String filename = System.currentTimeMillis() + extension;
                File outputFile = new File(this.getFilesDir(), filename);

                try {
                    InputStream inputStream = this.getAssets().open(imagePath);
                    byte[] buffer = new byte[1024];
                    FileOutputStream fOut = new FileOutputStream(outputFile);

                    int read;
                    // Copies in 1 KB chunks until read reports no more bytes.
                    while((read = inputStream.read(buffer, 0, 1024)) > 0) {
                        fOut.write(buffer, 0, read);
                    }

                    fOut.close();
                    inputStream.close();
                    Uri contentUri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", outputFile);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    return shareIntent;
                } catch (Exception e) {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Wraps the share intent in a system chooser titled share_using. It returns null when sharing
     * is off or the copy failed, and both callers skip startActivity on null.
     */
    private Intent createShareChooser(int imagePosition) {
        Intent chooserIntent = null;
        if(this.shareEnabled) {
            Intent shareIntent = this.createShareIntent(imagePosition);
            if(shareIntent != null) {
                chooserIntent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
            }
        }

        return chooserIntent;
    }

    /**
     * Maps a pager position to an asset-relative path by prefixing the gallery asset folder; for
     * example, the entry "a.jpg" becomes "<folder>/a.jpg". Out-of-range positions and empty
     * entries yield "", which every caller tests before opening an asset.
     */
    private String getPhotoPath(int imagePosition) {
        String imageName = "";
        String[] photoFilenames = this.getResources().getStringArray(R.array.Gallery25002_photo_files);
        if(imagePosition >= 0 && imagePosition < photoFilenames.length && photoFilenames[imagePosition] != "") {
            imageName = "Gallery25002/gallery_279799_271569_25002/" + photoFilenames[imagePosition];
        }

        return imageName;
    }

    /**
     * On API 9 and later, or when WallpaperHelper.canUseSetAsChooser() is true, the image is copied
     * to the public gallery and offered through an ATTACH_DATA chooser so the user picks the
     * handling app. Older releases write the asset straight into WallpaperManager.
     */
    private void setAsWallpaper(int imagePosition) {
        String imagePath;
        if(this.wallpaperEnabled) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.canUseSetAsChooser()) {
                if(this.wallpaperEnabled) {
                    imagePath = this.getPhotoPath(imagePosition);
                    if(imagePath != "") {
                        // wallpaperEnabled is true on this path, so the copy is always named with
                        // the "wallpaper" prefix.
                        Uri copiedFileUri = this.copyToGallery(imagePosition, this.wallpaperEnabled);
                        File savedFile = new File(copiedFileUri.getPath());
                        String savedFileAbsolutePath = savedFile.getAbsolutePath();
                        Uri contentImageUri = null;
                        // Looks up the copied file in MediaStore by its DATA path to get a content
                        // URI. If no row is found, a row is inserted for the file, provided the
                        // file exists on disk.
                        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{savedFileAbsolutePath}, null);
                        if(cursor != null && cursor.moveToFirst()) {
                            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            contentImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                        } else if(savedFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.ImageColumns.DATA, savedFileAbsolutePath);
                            contentImageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            // Neither a MediaStore row nor the file exists, so there is nothing to
                            // hand to the chooser.
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }

                        if(cursor != null) {
                            cursor.close();
                        }

                        if(contentImageUri != null) {
                            Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            attachIntent.setDataAndType(contentImageUri, "image/*");
                            attachIntent.putExtra("mimeType", "image/*");
                            // The grants let whichever app the user picks read the content URI.
                            attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooserIntent = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
                            // NEW_TASK lets the chosen wallpaper app open in its own task.
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.getActivityTitleForAnalytics();

                            try {
                                this.startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                // No activity handles ATTACH_DATA. The helper's fallback is
                                // preferred, and otherwise the asset is written straight into
                                // WallpaperManager.
                                if(WallpaperHelper.hasFallback()) {
                                    WallpaperHelper.showFallback(this);
                                } else {
                                    // No app handles the chooser: set the wallpaper directly
                                    try {
                                        if(imagePath != "") {
                                            try {
                                                // Set before the write so the WALLPAPER_CHANGED
                                                // broadcast that follows finds it and shows the
                                                // success toast.
                                                this.wallpaperPending = true;
                                                try(InputStream imageStream = this.getResources().getAssets().open(imagePath)) {
                                                    WallpaperManager.getInstance(this).setStream(imageStream);
                                                }
                                                this.getActivityTitleForAnalytics();
                                            } catch (IOException ioException) {
                                                this.wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e1) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Direct path for older releases: the asset stream goes straight into
                // WallpaperManager, with no copy or chooser.
                imagePath = this.getPhotoPath(imagePosition);
                if(imagePath != "") {
                    try {
                        this.wallpaperPending = true;
                        try(InputStream imageStream = this.getResources().getAssets().open(imagePath)) {
                            WallpaperManager.getInstance(this).setStream(imageStream);
                        }
                        this.getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // While a drag is under way, the page on the left and the one sliding in both receive the
        // current caption state before they settle.
        this.updateFragment(position, this.captionsVisible, false);
        this.updateFragment(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // Reapplies the caption state once a page is selected; the popover flag stays off here,
        // unlike the menu toggle.
        this.updateFragment(position, this.captionsVisible, false);
    }

    protected boolean isDetailActivity() {
        return true;
    }

    /**
     * Turns the unpinned detail styles into their pinned counterparts; any other style id passes
     * through unchanged.
     */
    protected int getDetailOverridesResId() {
        int overridesResId = super.getDetailOverridesResId();
        if(overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            overridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if(overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            overridesResId = R.style.DetailOverrides_PinnedNoImage;
        }

        return overridesResId;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery25002_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    protected boolean isParentReachable() {
        // Delegates to the shared helper with the "material" style key.
        return helper.canNavigateUp(this, "material");
    }

    protected void setContentView() {
        this.setContentView(R.layout.photo_main);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group
     * 2 is consumed with no action.
     */
    public boolean onContextItemSelected(MenuItem menuItem) {
        int imagePosition = this.pager.getCurrentItem();
        // A current item of -1 means there is no page, so the framework handles the item.
        if(imagePosition == -1) {
            return super.onContextItemSelected(menuItem);
        } else {
            switch(menuItem.getGroupId()) {
                case 1:
                    if(this.wallpaperEnabled) {
                        // Wallpaper goes through the permission check, which sets the wallpaper
                        // itself once access is granted.
                        this.ensureStoragePermission();
                    }

                    return true;
                case 2:
                    return true;
                case 3:
                    if(this.shareEnabled) {
                        Intent shareImageChooser = this.createShareChooser(imagePosition);
                        if(shareImageChooser != null) {
                            this.startActivity(shareImageChooser);
                        }
                    }

                    return true;
                default:
                    return super.onContextItemSelected(menuItem);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Gallery25002_activity_title);
        if(savedInstanceState != null) {
            // The restored state wins over captionsDefault; a missing key reads as visible.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsDefault;
        }

        this.viewerSettings = ViewerSettings.getInstance(this);
        IntentFilter wallpaperChangePendingListener = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Listens for wallpaper changes so a pending direct write can be confirmed with a toast.
        this.registerReceiver(this.wallpaperChangeReceiver, wallpaperChangePendingListener);
        this.pagerAdapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        this.pager = (PhotoViewPager)this.findViewById(R.id.pager);
        // 16 dp becomes 48 px at a density of 3.0.
        int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics());
        this.pager.setPageMargin(pageMargin);
        this.pager.setAdapter(this.pagerAdapter);
        // The activity itself receives page events, so updateFragment keeps pages in step while
        // swiping.
        this.pager.setOnPageChangeListener(this);
        if(this.restorePosition) {
            Bundle intentExtras = this.getIntent().getExtras();
            int currentTab = -1;
            if(intentExtras != null) {
                // The caller chooses the start page; when the extra is missing, -1 leaves the
                // pager on page 0.
                currentTab = intentExtras.getInt("index_position", -1);
            }

            if(currentTab != -1) {
                // false jumps straight to the page without a scroll animation.
                this.pager.setCurrentItem(currentTab, false);
            }
        }

        this.findViewById(R.id.contentAdLayout);
        // Reads the configured ad position and asks AdHelper to load the content ad;
        // onDelayedAdLoad repeats the same steps.
        int adPosition = AdDisplayConfig.current.position;
        AdHelper.loadContentAd();
    }

    /**
     * The group ids set here (1 for wallpaper, 3 for share) are the keys onContextItemSelected
     * switches on.
     */
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(contextMenu, view, menuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if(this.wallpaperEnabled) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.shareEnabled) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    /**
     * The captions item is removed when captionsDefault is false, and the wallpaper item when
     * wallpaperEnabled is false. The share item is added here under R.id.share, which
     * onOptionsItemSelected handles.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        MenuItem shareImageMenuItem;
        if(menu != null) {
            if(!this.captionsDefault) {
                menu.removeItem(R.id.captions);
            }

            if(!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.shareEnabled) {
            shareImageMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareImageMenuItem != null) {
                shareImageMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareImageMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        this.findViewById(R.id.contentAdLayout);
        int adPosition = AdDisplayConfig.current.position;
        AdHelper.loadContentAd();
    }

    /**
     * Unregisters the receiver that onCreate registered.
     */
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.wallpaperChangeReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean isProcessed = true;
        switch(menuItem.getItemId()) {
            case R.id.captions:
                // Flips the shared flag first, so the current page and every live page get the
                // same new value.
                this.captionsVisible = !this.captionsVisible;
                int i = this.pager.getCurrentItem();
                // Only the current page is told to show its caption as a popover; the others
                // switch without one.
                this.updateFragment(i, this.captionsVisible, true);

                // Walks the weak references of pages built so far. Cleared or collected entries
                // are skipped. For example, with 5 pages and page 2 current, pages 0, 1, 3 and 4
                // are updated if they are still alive.
                for(int j = 0; j < this.pagerAdapter.getCount(); ++j) {
                    Fragment fragment = null;
                    WeakReference<Fragment> fragmentRef = this.pagerAdapter.fragmentRefs.get(j);
                    if(fragmentRef != null) {
                        fragment = fragmentRef.get();
                    }

                    PhotoViewerFragment fragmentByPosition = (PhotoViewerFragment)fragment;
                    if(j != i && fragmentByPosition != null) {
                        fragmentByPosition.setCaptionVisible(this.captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                this.ensureStoragePermission();
                break;
            case R.id.share:
                Intent shareChooser = this.createShareChooser(this.pager.getCurrentItem());
                if(shareChooser != null) {
                    this.startActivity(shareChooser);
                }
                break;
            default:
                isProcessed = super.onOptionsItemSelected(menuItem);
        }

        return isProcessed;
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Code 2 is the one ensureStoragePermission uses. A grant sets the current page as
     * wallpaper; a denial does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 2:
                // An empty result array means the request was interrupted, and it is treated like
                // a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.setAsWallpaper(this.pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Uses the same key and the same visible default as onCreate.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            // Written after super so the caption state sits in the same bundle that onCreate and
            // onRestoreInstanceState read.
            outState.putBoolean("CaptionState", this.captionsVisible);
        }

    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps page position to a weak reference to its fragment. Being weak, it does not keep
         * pages destroyed by the pager in memory. The captions toggle reads it.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Re-reads the filename array on each call; its length is the page count.
         */
        public final int getCount() {
            String[] filenamesArray = Gallery25002_Content.this.getResources().getStringArray(R.array.Gallery25002_photo_files);
            return filenamesArray.length;
        }

        /**
         * Builds a page from the same index in three parallel arrays. The title and caption arrays
         * need at least as many entries as the filename array, or indexing throws.
         */
        public final Fragment getItem(int position) {
            Fragment fragment = null;
            Resources resources = Gallery25002_Content.this.getResources();
            if(resources != null) {
                String[] filenamesArray = resources.getStringArray(R.array.Gallery25002_photo_files);
                String[] titlesArray = resources.getStringArray(R.array.Gallery25002_photo_titles);
                String[] captionsArray = resources.getStringArray(R.array.Gallery25002_photo_captions);
                if(filenamesArray != null && titlesArray != null && captionsArray != null) {
                    String path = "Gallery25002/gallery_279799_271569_25002/" + filenamesArray[position];
                    String title = titlesArray[position];
                    String caption = captionsArray[position];
                    // The page starts with the caption state current at creation, so pages built
                    // after a toggle match it.
                    fragment = PhotoViewerFragment.newInstance(path, title, caption, Gallery25002_Content.this.captionsVisible, Gallery25002_Content.this.viewerSettings);
                }
            }

            return fragment;
        }

        /**
         * The previous reference for this position is cleared before the new fragment is stored,
         * so the map holds one live entry per page.
         */
        public final Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if(fragment != null) {
                WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(position);
                if(fragmentRef != null) {
                    fragmentRef.clear();
                }

                this.fragmentRefs.put(position, new WeakReference<>((Fragment) fragment));
            }

            return fragment;
        }

        /**
         * Clears the reference but leaves the map entry, so the captions toggle finds a null
         * fragment and skips it.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(position);
            if(fragmentRef != null) {
                fragmentRef.clear();
            }

        }
    }

    /**
     * WALLPAPER_CHANGED arrives for any wallpaper change. The toast appears only when this
     * activity has marked a write as pending, and the flag is then cleared so it shows once.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if(Gallery25002_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery25002_Content.this.wallpaperPending = false;
            }

        }
    }
}
