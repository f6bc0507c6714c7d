package unnamed;

import android.content.Context;

import java.io.Serializable;

/** What the photo viewer's pages show their photo and caption with. */
public final class ViewerSettings implements Serializable {

    /** The format that the pages decode their photos to. */
    public final BitmapFormat bitmapFormat;
    /** How long a caption fades in or out, in milliseconds. */
    public final int captionFadeMillis;

    private ViewerSettings(BitmapFormat bitmapFormat, int captionFadeMillis) {
        this.bitmapFormat = bitmapFormat;
        this.captionFadeMillis = captionFadeMillis;
    }

    /** The settings in force: the shared image loading options and the short animation time. */
    public static ViewerSettings getInstance(Context context) {
        return new ViewerSettings(ImageLoaderBuilder.shared.bitmapFormat,
                context.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }
}
