package bc0;

import com.vv51.mvbox.BaseFragmentActivity;

/** A page's loading state, through the page's own loading view. */
public final class ViewStateHelper {

    private ViewStateHelper() {
    }

    public static void setLoadingVisible(BaseFragmentActivity activity, boolean show) {
        activity.showLoading(show, 0);
    }

    /** state 1: loading shown; any other state hides it. */
    public static void showProgress(BaseFragmentActivity activity, int state) {
        activity.showLoading(state == 1, 0);
    }
}
