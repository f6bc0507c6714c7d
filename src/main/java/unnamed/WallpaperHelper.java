package unnamed;

import android.app.Activity;
import android.content.Intent;

import andromeda.galaxy.keep.calm.and.football.ru.AndromoApplication;

/** The ways to hand a photo to the apps that set wallpapers. */
public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /** True where an app takes images through the "set as" (ATTACH_DATA) chooser. */
    public static boolean canUseSetAsChooser() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /** True where an app offers the wallpaper picker, the fallback when no chooser is taken. */
    public static boolean hasFallback() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /** Opens the wallpaper picker. */
    public static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean resolves(Intent intent) {
        return intent.resolveActivity(AndromoApplication.getAppContext().getPackageManager()) != null;
    }
}
