/*
 * Exposes files from the app's asset folder through content URIs, where the URI path without its
 * leading slash names the asset. The openAssetFile and openTypedAssetFile overrides each open that
 * asset through the AssetManager cached in onCreate, and turn any IOException into a
 * FileNotFoundException with a localized message. query opens the same asset only to read its
 * length, then returns a one-row cursor of name, optional size, MIME type and data. Every entry is
 * reported as image/jpeg, and insert, update and delete change nothing.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate; every open and query call reads assets through it.
     */
    private AssetManager assets;

    /**
     * Provides an error message string for exceptions thrown when opening a file.
     * @param uri the URI of the file that could not be opened.
     * @return returns the error message string.
     */
    private static String errorMessage(final Uri uri) {
        // Static, so the message comes from the application context rather than getContext().
        final Context ctx = AndromoApplication.getAppContext();
        return ctx.getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Same type for every URI, matching the MIME column that query reports.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        // For a path of /Gallery25002/a.jpg the asset name becomes Gallery25002/a.jpg.
        final String asset = uri.getPath().substring(1);  // Get rid of leading '/'
        if (asset == null) {
            throw new FileNotFoundException(errorMessage(uri));
        }

        try {
            // openFd needs the asset stored uncompressed; a compressed or missing asset raises an
            // IOException, which is reported as not found.
            return assets.openFd(asset);
        } catch (IOException e) {
            throw new FileNotFoundException(errorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts)
            throws FileNotFoundException {
        final String asset = uri.getPath().substring(1);  // Get rid of leading '/'
        if (asset == null) {
            throw new FileNotFoundException(errorMessage(uri));
        }

        try {
            return assets.openFd(asset);
        } catch (IOException e) {
            throw new FileNotFoundException(errorMessage(uri));
        }
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
                        final String[] selectionArgs, final String sortOrder) {
        // Stays 0 when the asset cannot be opened, which later drops the SIZE column.
        long fileSize = 0;
        final String asset = uri.getPath().substring(1);  // Get rid of leading '/'
        if (asset != null) {
            AssetFileDescriptor afd = null;
            try {
                afd = assets.openFd(asset);
                if (afd != null) {
                    fileSize = afd.getLength();
                }
            } catch (IOException ignored) {
                // Return cursor with file size of 0
            } finally {
                if (afd != null) {
                    try {
                        // Only the length was needed, so the descriptor is closed right away.
                        afd.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        String cols[];
        // For example, a length of 0 gives three columns, while 20480 gives four with SIZE second.
        if (fileSize == 0) {
            cols = new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            cols = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }

        MatrixCursor ret = new MatrixCursor(cols);
        Object values[];
        if (fileSize == 0) {
            // The DATA column repeats the last path segment, the same value as the display name.
            values = new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()};
        } else {
            values = new Object[] {uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()};
        }

        ret.addRow(values);
        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
