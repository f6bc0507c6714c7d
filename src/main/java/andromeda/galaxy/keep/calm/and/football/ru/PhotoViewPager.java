/*
 * A ViewPager that adds no behaviour of its own; its two constructors let it be built in code or
 * inflated from a layout.
 */
package andromeda.galaxy.keep.calm.and.football.ru;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of the photo detail screen. */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
