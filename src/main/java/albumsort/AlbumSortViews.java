package albumsort;

import com.vv51.mvbox.BaseFragmentActivity;

/** The sort page's loading view, shown while a request runs. */
public class AlbumSortViews {

    public static void setVisibility(BaseFragmentActivity activity, boolean isVisible) {
        activity.showLoading(isVisible, 0);
    }
}
