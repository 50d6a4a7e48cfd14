package a90;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.Collections;

/**
 * A failed social search: the user is told, and the page ends its loading as for an empty answer
 * (its empty view shows while no rows are on screen).
 */
public final class PageLifecycleHelper {

    private PageLifecycleHelper() {
    }

    public static void handleSearchError(SocialSearchView view) {
        ToastUtil2.showToast(com.vv51.mvbox.util.ResourceUtil.getString(R.string.http_none_error));
        view.showLinkManResults(Collections.emptyList());
    }

    public static void handleNetworkError(SocialSearchView view) {
        ToastUtil2.showToast(com.vv51.mvbox.util.ResourceUtil.getString(R.string.http_network_failure));
        view.showLinkManResults(Collections.emptyList());
    }
}
