package andromeda.galaxy.keep.calm.and.football.ru;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens. Each screen sets its own layout through {@link #setContentView()},
 * names its parent screens through {@link #getParentClassNamesArray()} and tells through the other
 * hooks what it is.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && isParentReachable()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            final String parent = NavigationHelper.parentOf(this);
            try {
                final Intent intent = new Intent(this, Class.forName(parent));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** Titles the action bar. */
    protected void setToolbarTitle(int titleResId) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleResId);
        } else {
            setTitle(titleResId);
        }
    }

    /** The style applied over the theme of a detail screen. */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedWithBackgroundImage;
    }

    /** Hook for an ad load after a delay; the screens load their content ad again here. */
    public void onDelayedAdLoad() {
    }

    /** Sets the screen's layout. */
    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    /** Class names of the screens that up may return to. */
    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    /** Tells whether a screen has a parent to go up to. */
    public static class NavigationHelper {

        /**
         * True only where the activity names a parent other than itself.
         * @param activity the screen.
         * @param style the navigation style of the screen.
         */
        public boolean canNavigateUp(Activity activity, String style) {
            return parentOf(activity) != null;
        }

        static String parentOf(Activity activity) {
            if (activity instanceof AndromoActivity) {
                final String[] names = ((AndromoActivity) activity).getParentClassNamesArray();
                if (names != null) {
                    for (String name : names) {
                        if (name != null && !name.isEmpty() && !name.equals(activity.getClass().getName())) {
                            return name;
                        }
                    }
                }
            }
            return null;
        }
    }
}
