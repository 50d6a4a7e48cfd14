package mj;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.status.Status;

/** Whether a load or play may start: the network must be available. */
public final class PlayPermission {

    private PlayPermission() {
    }

    public static boolean check() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class).isNetAvailable();
    }

    public static boolean isAllowed() {
        return check();
    }
}
