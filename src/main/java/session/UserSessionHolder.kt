package session

import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.login.LoginManager

/** The signed-in user's session, as the login service keeps it. */
object UserSessionHolder {

    fun isLogin(): Boolean = VVApplication.getApplicationLike().serviceFactory
        .getServiceProvider(LoginManager::class.java).hasAnyUserLogin()

    /** No blocked state is kept for the session in the tree: chats start. */
    fun isBlocked(): Boolean = false
}
