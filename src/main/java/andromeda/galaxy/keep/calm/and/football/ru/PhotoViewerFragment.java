package andromeda.galaxy.keep.calm.and.football.ru;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ViewerSettings;

/**
 * One page of the photo detail screen: the photo, its title and its caption. The caption's
 * visibility is kept in the arguments, so that it survives the page's recreation.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";
    private static final String ARG_SETTINGS = "settings";

    private TextView captionView;

    /**
     * @param path the photo's path under the assets.
     * @param captionsVisible whether the caption shows at first.
     * @param settings what the photo and caption are shown with.
     */
    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionsVisible, ViewerSettings settings) {
        final Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionsVisible);
        args.putSerializable(ARG_SETTINGS, settings);
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        final ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // Where the photo cannot be read, the page shows its title and caption without it.
        photo.setImageBitmap(settings().bitmapFormat.decode(inflater.getContext().getAssets(),
                args.getString(ARG_PATH)));
        // A long press on the photo opens the activity's context menu.
        registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        captionView = (TextView) view.findViewById(R.id.caption);
        captionView.setText(args.getString(ARG_CAPTION));
        showCaption(args.getBoolean(ARG_CAPTION_VISIBLE), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionView = null;
    }

    /**
     * Shows or hides the caption.
     * @param asPopover fades the caption in or out rather than switching it at once.
     */
    public void setCaptionVisible(boolean visible, boolean asPopover) {
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        if (captionView != null) {
            showCaption(visible, asPopover);
        }
    }

    private void showCaption(boolean visible, boolean asPopover) {
        final boolean shown = captionView.getVisibility() == View.VISIBLE;
        if (asPopover && shown != visible) {
            final AlphaAnimation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
            fade.setDuration(settings().captionFadeMillis);
            captionView.startAnimation(fade);
        }
        captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private ViewerSettings settings() {
        return (ViewerSettings) getArguments().getSerializable(ARG_SETTINGS);
    }
}
