package session

import com.obleria.base.model.InsBaseData
import com.obleria.base.model.UserInfo
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.net.NetManager

/** The signed-in user's session; the token is the one NetManager sends with requests. */
object UserSession {
    private var userInfo: UserInfo? = null

    fun getToken(): String = NetManager.getInstance().token

    /** Starts the session with no signed-in user (nothing in the tree keeps one across starts). */
    fun init() {
        userInfo = null
    }

    fun getUserInfo(): UserInfo? = userInfo

    /** A login reply's user becomes the signed-in user. */
    fun saveUserInfo(data: InsBaseData<UserInfo>) {
        userInfo = data.data
    }

    /** The signed-in user as changed on a sign-up page is kept (in memory only: nothing in the tree keeps it across starts). */
    fun saveUserInfo() {
    }

    /** The signed-in user's changed fields are kept (as [saveUserInfo]). */
    fun save() = saveUserInfo()

    /** The login state is kept (in memory only, as the user is). */
    fun saveLoginState() {
    }

    /** A finished sign-in: told to the pages waiting for it (the login page closes). */
    fun loginSuccess() {
        VVApplication.getApplicationLike().serviceFactory.getServiceProvider(EventCenter::class.java)
            .fireEvent(EventId.eLoginOk, null)
    }

    /**
     * A sign-in reply's user becomes the signed-in user; [finished] ends the sign-in at once (a new
     * user's sign-up pages end it later).
     */
    fun updateUserInfo(data: InsBaseData<UserInfo>, finished: Boolean) {
        saveUserInfo(data)
        if (finished) {
            loginSuccess()
        }
    }

    fun getEmail(): String = userInfo?.email ?: ""

    fun setEmail(email: String) {
        userInfo?.email = email
    }

    fun getUserId(): Long = userInfo?.userId ?: 0L

    fun isLogin(): Boolean = userInfo != null

    fun isGuest(): Boolean = !isLogin()

    object UserSessionHolder {
        @JvmStatic fun init() = UserSession.init()

        @JvmStatic fun reset() = UserSession.init()

        @JvmStatic fun logout() {
            userInfo = null
        }

        @JvmStatic fun clearLoginState() {
            NetManager.getInstance().token = ""
        }
    }
}
