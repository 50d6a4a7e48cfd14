package commentcore;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;

/** Who may do what on a comment list. */
public final class CommentUtil {

    private CommentUtil() {
    }

    /** Whether the logged-in user is the given user (the author of the work the comments are on). */
    public static boolean isAllowedUser(String userId) {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
        return loginManager != null && loginManager.hasAnyUserLogin()
                && loginManager.getStringLoginAccountID().equals(userId);
    }
}
