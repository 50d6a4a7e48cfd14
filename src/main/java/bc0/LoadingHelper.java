package bc0;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.ToastUtil2;

/** The loading overlay and messages of a {@link LoadingView} page, through the page's own loading view. */
public final class LoadingHelper {

    private LoadingHelper() {
    }

    public static void showLoading(BaseFragmentActivity activity, boolean show) {
        activity.showLoading(show, 0);
    }

    public static void showToast(BaseFragmentActivity activity, int stringId) {
        ToastUtil2.showToast(stringId);
    }
}
