package utils;

import android.text.TextUtils;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean;

import rc.MmkvHelper;

/** The accelerator's account: a user is logged in when the stored user has a user name (LoginViewModel stores it on login; the start-up user has none). */
public final class UserUtils {

    private UserUtils() {
    }

    public static boolean isLogin() {
        UserBean user = MmkvHelper.INSTANCE.getCachedUser();
        return user.getResult() != null && !TextUtils.isEmpty(user.getResult().getUsername());
    }
}
