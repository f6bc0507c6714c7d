/*
 * Configures the image-loader module to prefer 32-bit ARGB_8888 bitmaps, which favours quality
 * over lower memory use.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import unnamed.ImageLoaderBuilder;
import unnamed.BitmapFormat;
import unnamed.ImageLoaderModule;

public class GlideConfiguration implements ImageLoaderModule {
    public GlideConfiguration() {
    }

    @Override
    public final void applyOptions(ImageLoaderBuilder builder) {
        builder.bitmapFormat = BitmapFormat.PREFER_ARGB_8888;
    }
}
