package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Reads colours from a context's theme. */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The theme's primary colour (colorPrimary). */
    public static int getThemeColor(Context context) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
