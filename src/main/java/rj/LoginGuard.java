package rj;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.ActivityUtil;

/**
 * Lets an action go on only for a logged-in user: logged in, it passes; otherwise, where the caller
 * allows going on without login it is skipped, else the login page opens and the action is rejected.
 */
public final class LoginGuard {

    public interface LoginCallback {
        void onPass();

        void onSkip();

        void onReject();
    }

    private LoginGuard() {
    }

    public static void check(BaseFragmentActivity activity, LoginCallback callback, boolean skipAllowed) {
        if (ActivityUtil.isLoggedIn(activity)) {
            callback.onPass();
        } else if (skipAllowed) {
            callback.onSkip();
        } else {
            ActivityUtil.startLogin(activity);
            callback.onReject();
        }
    }
}
