package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

/**
 * Loads thumbnails from the assets, decoded with the shared image loading options, and keeps them
 * in a memory cache. Decoding runs off the UI thread; the result reaches its callback on it.
 */
public final class ThumbnailLoader {

    private static ThumbnailLoader instance;

    private final Context context;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private ThumbnailLoader(Context context) {
        this.context = context;
    }

    /** The loader of the context's application. */
    public static synchronized ThumbnailLoader getInstance(Context context) {
        final Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ThumbnailLoader(app);
        }
        return instance;
    }

    /**
     * Returns the thumbnail at once when it is in the cache. Otherwise returns null, decodes the
     * asset in the background and hands the thumbnail to the callback on the UI thread.
     * @param assetPath the photo's path under the assets.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ThumbnailCallback callback) {
        final BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            final BitmapDrawable drawable = decode(assetPath);
            if (drawable != null) {
                cache.put(assetPath, drawable);
                uiHandler.post(() -> callback.onLoaded(drawable));
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        final Bitmap bitmap = ImageLoaderBuilder.shared.bitmapFormat.decode(context.getAssets(), assetPath);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
