package mj;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil2;

/** Whether a load or play may start: the network must be available. */
public final class PlayPermission {

    private PlayPermission() {
    }

    public static boolean check() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class).isNetAvailable();
    }

    /** The network check; with showToast the user is told when the network is not available. */
    public static boolean check(boolean showToast) {
        boolean available = check();
        if (!available && showToast) {
            ToastUtil2.show(R.string.http_network_failure);
        }
        return available;
    }

    public static boolean isAllowed() {
        return check();
    }
}
