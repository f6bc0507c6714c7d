/*
 * Stand-in for the ad service, which is not rebuilt here: loading a content ad shows nothing, and
 * the screens' ad containers stay empty.
 */
package unnamed;

public final class AdHelper {

    private AdHelper() {
    }

    /** Loads the content ad of the current screen; the stand-in loads none. */
    public static void loadContentAd() {
    }
}
