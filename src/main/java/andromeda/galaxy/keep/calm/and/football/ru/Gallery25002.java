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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AdHelper;
import unnamed.DeviceSupport;
import unnamed.GridSpacingDecoration;
import unnamed.OnPhotoClickListener;
import unnamed.ThemeUtils;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailLoader;
import unnamed.WallpaperHelper;

/**
 * Photo index screen. It shows asset thumbnails in a grid and opens the detail screen on tap. A
 * long-press context menu offers set-as-wallpaper and share.
 */
public class Gallery25002 extends AndromoActivity implements OnPhotoClickListener {

    private static boolean shareEnabled = true;
    /**
     * wallpaperEnabled gates the wallpaper action and shareEnabled gates sharing; see
     * onCreateContextMenu and onContextItemSelected.
     */
    private static boolean wallpaperEnabled = !DeviceSupport.isWallpaperDisabled();

    /**
     * Request code for WRITE_EXTERNAL_STORAGE. onRequestPermissionsResult matches on it.
     */
    private static final int PERMISSION_SAVE_PICTURE_TO_WALLPAPER = 2;
    int pendingPermissionAction;  // Request code used when the rationale dialog asks for the permission
    /**
     * Kept across the permission request, and saved with the instance state, so the result
     * callback knows which photo to use.
     */
    private int selectedPosition;

    /**
     * Helper used to check whether the parent activity can be reached.
     */

    private static AndromoActivity.NavigationHelper activityHelper = new AndromoActivity.NavigationHelper();
    int themeColor = -1; // unset
    private int spareIndex = -1; // unset

    PhotoAdapter adapter;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Set to true just before a direct setStream. WallpaperChangeReceiver shows the success toast
     * only while it is true, then clears it.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    private int columnWidth = 0;
    private int columnCount = 0;
    // Layout type: 0 for a list, 1 for a grid
    private int layoutType = 1;


    /**
     * Copies the photo at the specified position to the public pictures folder
     * and returns the file URI of the copy. Returns null if the photo has no asset path.
     * @param position the position of the photo.
     * @param isWallpaper set to true if the photo will be used as a wallpaper,
     *                    or false if it will be used as a standard photo.
     * @return returns the URI of the copied photo.
     */
    private Uri createPhotoUri(final int position, final boolean isWallpaper) {
        final String res = getPhotoAssetPath(position);
        if (res == "") {
            return null;
        }

        String name;
        final Uri resUri = Uri.parse(res);
        final String lastPathSegment;
        if (resUri == null) {
            return null;
        } else {
            lastPathSegment = resUri.getLastPathSegment();
        }

        // The extension keeps its dot, so "a.jpg" gives ".jpg".
        String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
        if (isWallpaper) {
            if (lastPathSegment == null || "".equals(lastPathSegment)){
                name = "wallpaper";
                extension = ".jpg";
            } else {
                // Wallpaper copies are named "wallpaper" plus the asset's extension, for example
                // "wallpaper.jpg". uniqueFilePath then turns this into "wallpaper1.jpg",
                // "wallpaper2.jpg" and so on.
                name = "wallpaper";
                extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
            }
        } else {
            if (lastPathSegment == null || "".equals(lastPathSegment)){
                name = "image";
                extension = ".jpg";
            } else {
                name = lastPathSegment;
            }
        }

        final File dir;
        // getExternalStoragePublicDirectory exists from API 8. Older builds assemble the same
        // Pictures path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Keep Calm AND Play Football HD");
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Keep Calm AND Play Football HD");
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }
        final String fullPath = dir.getAbsolutePath();

        String uniquePath = null;
        if (fullPath != null){
            uniquePath = uniqueFilePath(fullPath, name, extension);
        }

        final Uri path;
        final File outputFile;
        if (uniquePath != null) {
            path = Uri.parse(uniquePath);
            if (path != null) {
                outputFile = new File(path.getPath());
            } else {
                outputFile = null;
            }
        } else {
            path = null;
            outputFile = null;
        }

        if (outputFile != null) {
            final AssetManager am = getResources().getAssets();
            try {
                final AssetFileDescriptor afd = am.openFd(res);
                copyAssetToFile(afd, outputFile);
                // The scan adds the copy to the MediaStore, where setAsWallpaper looks it up by
                // DATA path.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, path);
                sendBroadcast(mediaScanIntent);
            } catch (IOException e) {
                // A partial copy is removed. The URI is still returned; setAsWallpaper finds no
                // file there and reports the failure.
                e.printStackTrace();
                outputFile.delete();
            }
        }

        return path;
    }

    /**
     * Generates a unique file name by incrementing a counter suffixed to the base filename.
     * @param basePath the directory in which the file will be stored.
     * @param baseName the base file name for the file.
     * @param extension the file extension associated with the file name.
     * @return returns the file URI string of the unique file.
     */
    private static String uniqueFilePath(String basePath, String baseName, String extension) {
        String fileName = baseName + extension;
        int counter = 0;
        File testPhotoFile = new File(basePath, fileName);
        // The counter is appended to the base name: "image.jpg", then "image1.jpg", "image2.jpg".
        // The name is unique only at the moment of the check, because the file is written later.
        while (testPhotoFile.exists()) {
            counter++;
            fileName = baseName + counter + extension;
            testPhotoFile = new File(basePath, fileName);
        }
        return "file://" + basePath + File.separator + fileName;
    }

    /**
     * Copies the asset behind the specified descriptor to the specified file.
     * @param afd the asset file descriptor of the photo file.
     * @param out the file that the photo will be copied to.
     * @throws IOException if there are any input or output issues when copying the photo file.
     */
    private static void copyAssetToFile(final AssetFileDescriptor afd, final File out) throws IOException {
        InputStream in = null;
        OutputStream o = null;
        byte[] buffer;
        try {
            buffer = new byte[8 * 1024];
            in = new BufferedInputStream(afd.createInputStream());
            o = new BufferedOutputStream(new FileOutputStream(out));
            // read may return fewer bytes than the buffer holds, so only the bytes actually read
            // are written. The loop ends when read returns -1.
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                o.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (o != null) {
                    // Closing the buffered output stream flushes the last partial chunk into the
                    // file.
                    o.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns the asset path for the photo at the specified index.
     * @param position the index of the photo whose asset path is to be returned.
     * @return returns the photo asset path, or an empty string if the photo file entry is empty.
     */
    private String getPhotoAssetPath(final int position) {
        // Positions come from the thumbnail grid, which is sized by
        // Gallery25002_photo_index_files. This array must match it in length and order.
        final String[] picFiles = getResources().getStringArray(R.array.Gallery25002_photo_files);
        if (picFiles[position] != "") {
            // Asset paths are relative to the assets root. The entry "a.jpg" gives
            // "Gallery25002/gallery_279799_271569_25002/a.jpg".
            return "Gallery25002/gallery_279799_271569_25002/" + picFiles[position];
        } else {
            return "";
        }
    }

    /**
     * Sets the photo at the specified index as the wallpaper, either directly from the asset
     * or by launching the system "set as" chooser after copying the photo to a shared location
     * that other applications are able to access.
     * @param position the position index of the photo that will be attempted to be set as the wallpaper.
     */
    private void setAsWallpaper(final int position) {
        if (!wallpaperEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.canUseSetAsChooser()) {
            // Set the wallpaper directly from the asset stream.
            final String res = getPhotoAssetPath(position);
            if (res != "") {
                try {
                    // Set before setStream so the WALLPAPER_CHANGED broadcast it triggers is
                    // reported as success.
                    wallpaperPending = true;
                    final AssetManager am = getResources().getAssets();
                    try (InputStream in = am.open(res)) {
                        WallpaperManager.getInstance(this).setStream(in);
                    }
                    getActivityTitleForAnalytics();
                    return;
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            return;
        }

        if (wallpaperEnabled) {
            final String res = getPhotoAssetPath(position);
            if (res != "") {
                // wallpaperEnabled is always true here because of the guard above. The copy is
                // therefore named as a wallpaper.
                final Uri data = createPhotoUri(position, wallpaperEnabled);

                // Look up the copied file in the MediaStore, adding it if it is missing.
                final File file = new File(data.getPath());
                final String path = file.getAbsolutePath();
                // ACTION_ATTACH_DATA targets receive a MediaStore content URI, so the copied
                // file's row is looked up by its absolute path.
                final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{ MediaStore.Images.ImageColumns._ID },
                        MediaStore.Images.ImageColumns.DATA + "=? ",
                        new String[]{path}, null);
                final Uri result;
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                } else if (file.exists()) {
                    final ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DATA, path);
                    // If the insert returns null, result stays null and nothing is launched.
                    result = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    result = null;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (result != null) {
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(result, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets the receiving app open the content URI without holding storage
                    // permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    final Intent intentChooser = Intent.createChooser(
                            intent,
                            getString(R.string.set_as_chooser_title));
                    intentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        startActivity(intentChooser);
                        return;
                    } catch (final ActivityNotFoundException ex) {
                        // No activity handles ATTACH_DATA. WallpaperHelper's fallback is tried
                        // first; otherwise the wallpaper is set directly from the asset, as on the
                        // pre-Gingerbread path.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }

                        // No chooser available, so set the wallpaper directly.
                        try {
                            if (res != "") {
                                try {
                                    wallpaperPending = true;
                                    final AssetManager am = getResources().getAssets();
                                    try (InputStream in = am.open(res)) {
                                        WallpaperManager.getInstance(this).setStream(in);
                                    }
                                    getActivityTitleForAnalytics();
                                    return;
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            return;
                        } catch (final NullPointerException e) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void openDetail(final int position) {
        try {
            // Pass the position so the detail activity knows where to start from.
            final String contentActivity = "andromeda.galaxy.keep.calm.and.football.ru.Gallery25002_Content";
            // The detail class is looked up by name. If it is absent, the tap does nothing.
            final Class<?> c = Class.forName(contentActivity);
            final Intent intent = new Intent(this, c);
            // If a detail activity is already in the stack, the activities above it are cleared
            // instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail activity must read the same "index_position" key.
            intent.putExtra("index_position", position);
            ActivityCompat.startActivity(this, intent, null);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery25002_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Taken from xml array resource
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.canNavigateUp(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // The item id carries the adapter position and the group id carries the action (1 is
        // wallpaper, 3 is share), as set in onCreateContextMenu. A position of -1 is
        // RecyclerView.NO_POSITION.
        final int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:  // Set as wallpaper
                    if (wallpaperEnabled) {
                        // Stored so that the rationale dialog's OK button requests the permission
                        // with the code onRequestPermissionsResult handles.
                        pendingPermissionAction = PERMISSION_SAVE_PICTURE_TO_WALLPAPER;
                        selectedPosition = position;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            setAsWallpaper(selectedPosition);
                        } else {
                            // The rationale is shown after an earlier denial. Choosing Cancel
                            // leaves the permission unrequested and does nothing.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                final String message = getString(R.string.file_save_permission_request);
                                final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        if (which != DialogInterface.BUTTON_POSITIVE) {
                                            return;
                                        }
                                        ActivityCompat.requestPermissions(Gallery25002.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingPermissionAction);
                                    }
                                };
                                final AlertDialog dialog = new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, onClickListener)
                                        .setNegativeButton(android.R.string.cancel, onClickListener)
                                        .create();
                                dialog.show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        PERMISSION_SAVE_PICTURE_TO_WALLPAPER);
                            }
                        }
                    }
                    return true;
                case 2:
                    return true;
                case 3:  // Share
                    if (shareEnabled) {
                        Intent intentChooser = null;
                        if (shareEnabled) {
                            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String res = getPhotoAssetPath(position);
                            if (res != "") {
                                // Sharing goes through FileAssetProvider, with the asset path
                                // after the slash. No copy on storage and no storage permission
                                // are needed.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://andromeda.galaxy.keep.calm.and.football.ru.provider.FileAssetProvider/" + res));
                                intentChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                intentChooser = null;
                            }
                        }
                        if (intentChooser != null) {
                            startActivity(intentChooser);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("SelectedPosition");
        }

        // Listen for wallpaper changes to confirm a pending wallpaper set.
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy. Removing either side leaks the receiver or
        // makes unregister throw.
        registerReceiver(wallpaperReceiver, intentFilter);

        // Load the theme color once.
        if (themeColor == -1) {
            themeColor = ThemeUtils.getThemeColor(this);
        }

        setToolbarTitle(R.string.Gallery25002_activity_title);

        // Setup the recycler view
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            // Determine how many columns to display, so that they always fill
            // the entire width of the screen.
            final WindowManager win = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            final Display display = win.getDefaultDisplay();
            // A column is a third of the shorter screen side. On 1080x1920 this gives 360, and
            // 1080/360 is exactly 3 columns. On 1920x1080 the ratio 1920/360 is 5.33, which rounds
            // up to 6 columns of 1920/6 = 320 px. Rounding up narrows the columns so they fill the
            // width.
            columnWidth = Math.min(display.getWidth()/3, display.getHeight()/3);
            columnCount = ((double)(display.getWidth()) / columnWidth > (display.getWidth() / columnWidth)) ? (display.getWidth() / columnWidth) + 1 : display.getWidth() / columnWidth;
            columnWidth = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, columnWidth, this);

            // Spacing between grid items
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        // Load the content ad
        findViewById(R.id.contentAdLayout);
        AdHelper.loadContentAd();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Load the content ad
        findViewById(R.id.contentAdLayout);
        AdHelper.loadContentAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_SAVE_PICTURE_TO_WALLPAPER:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // selectedPosition was saved before the permission request.
                    setAsWallpaper(selectedPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SelectedPosition", selectedPosition);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Wallpaper changes made elsewhere are ignored unless this screen started one.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }



    // Adapter that shows the gallery thumbnails in a grid.

    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private ThumbnailLoader imageLoader = null;

        /** Inflater reference. */
        private final LayoutInflater inflater;

        // String array of thumbnail file names
        int arrayResId = R.array.Gallery25002_photo_index_files;

        Resources resources;
        String[] photoFiles;

        // Thumbnail width and height
        private int columnWidth;

        /** Receives item clicks. */
        private OnPhotoClickListener listener;

        public PhotoAdapter(Context context, int columnWidth, OnPhotoClickListener listener) {

            this.inflater = LayoutInflater.from(context);

            // Initialize the image loader
            this.imageLoader = ThumbnailLoader.getInstance(context);

            // Cache a reference to the resources
            resources = context.getResources();
            // The item count comes from this thumbnail list, not from the full-size photo list.
            photoFiles = resources.getStringArray(arrayResId);

            // Save the column width
            this.columnWidth = columnWidth;
            this.listener = listener;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // Get element from your dataset at this position and replace the contents of the view
            // with that element
            final PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null) {

                // Thumbnail
                if (holder.thumbnail != null) {
                    String res = "Gallery25002/gallery_279799_271569_25002/" + photoFiles[position];
                    final ThumbnailCallback callback = new ThumbnailCallback(holder.thumbnail, res);

                    // Save the resource name for the next time we bind
                    holder.thumbnail.setTag(res);

                    final BitmapDrawable resDrawable = imageLoader.loadDrawable(res, callback);
                    if (resDrawable != null) {
                        holder.thumbnail.setImageDrawable(resDrawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // Create a new view
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            // Return a new holder instance
            return new PhotoViewHolder(view, columnWidth, listener);
        }

        // Provide a reference to the views for each photo item
        // We are also adding a context menu to the view, and notifying the click listener when the
        // view is clicked
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnPhotoClickListener clickListener;

            public PhotoViewHolder(final View view, final int columnWidth, final OnPhotoClickListener listener) {
                super(view);

                // Add the click listener
                this.clickListener = listener;
                view.setOnClickListener(this);

                // Without either flag no context menu is attached, so long press does nothing.
                if (wallpaperEnabled || shareEnabled) {
                    // Add the listener when creating a context menu
                    view.setOnCreateContextMenuListener(this);
                }

                // Thumbnail
                thumbnail = ((ImageView) view.findViewById(R.id.thumbnail));
                if (thumbnail != null) {
                    // Square thumbnail sized to the column width
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            columnWidth,
                            columnWidth);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // May be RecyclerView.NO_POSITION (-1) while the item is being removed or
                    // rebound.
                    int position = getAdapterPosition();
                    clickListener.openDetail(position);
                }
            }

            @Override
            public final void onCreateContextMenu(final ContextMenu menu,
                                            final View view,
                                            final ContextMenu.ContextMenuInfo menuInfo) {
                final int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // Group ids 1 and 3, with the position as item id, are what
                    // onContextItemSelected switches on.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
