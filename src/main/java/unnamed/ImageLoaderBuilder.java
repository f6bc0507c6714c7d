package unnamed;

/** The image loading options, as the app's module sets them. */
public final class ImageLoaderBuilder {

    /**
     * The options that thumbnails and photos are decoded with; the application applies its
     * module to them.
     */
    public static final ImageLoaderBuilder shared = new ImageLoaderBuilder();

    /** The format that bitmaps are decoded to. */
    public BitmapFormat bitmapFormat = BitmapFormat.PREFER_RGB_565;
}
