package session

import com.vv51.mvbox.VVApplication
import com.obleria.base.model.UserInfo
import com.vv51.mvbox.login.LoginManager

/** The signed-in user's session, as the login service keeps it. */
object UserSessionHolder {

    fun isLogin(): Boolean = VVApplication.getApplicationLike().serviceFactory
        .getServiceProvider(LoginManager::class.java).hasAnyUserLogin()

    /** The signed-in user (null when no one is signed in). */
    fun getUserInfo(): UserInfo? = UserSession.getUserInfo()

    /** Keeps the signed-in user's changed fields (as `UserSession` keeps them). */
    fun save() = UserSession.saveUserInfo()

    /** The token the signed-in session's requests carry. */
    fun getToken(): String = UserSession.getToken()

    /** No one is signed in: a visitor only looks. */
    fun isVisitor(): Boolean = UserSession.isGuest()

    /** No blocked state is kept for the session in the tree: chats start. */
    fun isBlocked(): Boolean = false
}
