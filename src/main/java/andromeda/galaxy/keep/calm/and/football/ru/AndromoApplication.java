package andromeda.galaxy.keep.calm.and.football.ru;

import android.app.Application;
import android.content.Context;

import unnamed.ImageLoaderBuilder;

/**
 * The application. It keeps the application context for code that has no other (FileAssetProvider)
 * and applies the app's image loading module to the options that every photo is decoded with.
 */
public class AndromoApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        new GlideConfiguration().applyOptions(ImageLoaderBuilder.shared);
    }
}
