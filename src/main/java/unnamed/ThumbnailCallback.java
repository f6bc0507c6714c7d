package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Hands a thumbnail that was loaded off the UI thread to its ImageView, unless the view has been
 * rebound to another photo meanwhile: the view's tag names the path that it waits for.
 */
public class ThumbnailCallback {

    private final ImageView view;
    private final String path;

    public ThumbnailCallback(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    /** Called on the UI thread with the loaded thumbnail. */
    public void onLoaded(BitmapDrawable drawable) {
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
        }
    }
}
