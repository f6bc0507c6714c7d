package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** The pixel format that images are decoded to. */
public enum BitmapFormat {
    /** Four bytes per pixel, with full alpha. */
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888),
    /** Two bytes per pixel, no alpha. */
    PREFER_RGB_565(Bitmap.Config.RGB_565);

    private final Bitmap.Config config;

    BitmapFormat(Bitmap.Config config) {
        this.config = config;
    }

    /** Decodes an asset in this format; null where it cannot be read or holds no image. */
    public Bitmap decode(AssetManager assets, String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        try (InputStream in = assets.open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
