package unnamed;

import android.app.WallpaperManager;
import android.os.Build;

import andromeda.galaxy.keep.calm.and.football.ru.AndromoApplication;

/** What this device supports. */
public final class DeviceSupport {

    private DeviceSupport() {
    }

    /** True where the device takes no wallpaper, or where setting one is not allowed. */
    public static boolean isWallpaperDisabled() {
        final WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getAppContext());
        return Build.VERSION.SDK_INT >= 24 && (!manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed());
    }
}
