package u50;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;

/** Opens the logged-in user's information editor at the part the web page names (type). */
public final class TypeRouter {

    private TypeRouter() {
    }

    /** The editor (UserProfileEditor) opens on the whole of the user's information; type picks no part of it. */
    public static void route(BaseFragmentActivity activity, int type) {
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        UserProfileEditor.open(activity, loginManager.getStringLoginAccountID());
    }
}
