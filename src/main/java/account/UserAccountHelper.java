package account;

import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.VvServiceProviderFactory;

/** The logged-in account, as the channel member lists compare members with it. */
public final class UserAccountHelper {

    private UserAccountHelper() {
    }

    /** The logged-in account's id, -1 when no one is logged in. */
    public static long getLoginAccountId() {
        LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            return -1;
        }
        return loginManager.getLoginAccountId();
    }
}
