/*
 * Compares the given id with LoginManager's logged-in account id.
 */
package spacelist;

import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.StringUtils;

/** Whether a space is the logged-in user's own. */
public final class SpaceOwner {

    private SpaceOwner() {
    }

    public static boolean isSelf(String userId) {
        LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
        // An empty id or a missing LoginManager gives false before any comparison.
        return !StringUtils.isEmpty(userId) && loginManager != null
                && userId.equals(loginManager.getStringLoginAccountID());
    }
}
