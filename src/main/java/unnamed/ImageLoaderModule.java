package unnamed;

/** A module of the app that sets the image loading options. */
public interface ImageLoaderModule {

    void applyOptions(ImageLoaderBuilder builder);
}
