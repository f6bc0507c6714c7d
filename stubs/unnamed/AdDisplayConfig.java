/*
 * Stand-in for the ad service's display settings, which are not rebuilt here: it holds the one
 * setting that the screens read.
 */
package unnamed;

public final class AdDisplayConfig {

    /** The settings in force. */
    public static final AdDisplayConfig current = new AdDisplayConfig();

    /** Where the content ad stands on a screen. */
    public int position;
}
