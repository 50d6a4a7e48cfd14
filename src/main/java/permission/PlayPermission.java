package permission;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.ActivityUtil;

/** Whether plays are counted for the user: only a logged-in user's plays are. */
public final class PlayPermission {

    private PlayPermission() {
    }

    /** The logged-in account's id, or "-1" while no user is logged in. */
    public static String getStatus() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
        return loginManager != null && loginManager.hasAnyUserLogin()
                ? loginManager.getStringLoginAccountID() : "-1";
    }

    /** Whether the user may write comments: only a logged-in user may. */
    public static boolean isAvailable() {
        return !"-1".equals(getStatus());
    }

    /** Whether the account is held back from acting on comments; the tree keeps no such state, so none is. */
    public static boolean isRestricted() {
        return false;
    }

    /** Whether the user may act on a group's settings: only a logged-in user may. */
    public static boolean isAllowed() {
        return isAvailable();
    }

    /** Whether the id is the logged-in user's. */
    public static boolean isCurrentUser(String userId) {
        return userId != null && isAvailable() && userId.equals(getStatus());
    }

    /** True while no user is logged in: the login page opens and the caller stops. */
    public static boolean checkLoginBlocked() {
        return !ActivityUtil.checkLogin(VVApplication.getApplicationLike().getCurrentActivity());
    }
}
