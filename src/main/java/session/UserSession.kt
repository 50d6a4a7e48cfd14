package session

import com.alibaba.fastjson.JSON
import com.obleria.base.model.InsBaseData
import com.obleria.base.model.UserInfo
import com.tencent.mmkv.MMKV
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.net.NetManager
import share.ShareHandler

/**
 * The signed-in user's session; the token is the one NetManager sends with requests. The user, the
 * token and the login state are kept in the app's MMKV store, so a start finds the last login.
 */
object UserSession {
    private const val KEY_USER = "session_user_info"
    private const val KEY_TOKEN = "session_token"
    private const val KEY_LOGIN = "session_login_state"

    private var userInfo: UserInfo? = null

    private fun store(): MMKV = MMKV.defaultMMKV()

    private fun fireEvent(eventId: EventId) {
        VVApplication.getApplicationLike().serviceFactory.getServiceProvider(EventCenter::class.java)
            .fireEvent(eventId, null)
    }

    fun getToken(): String = NetManager.getInstance().token

    /** Starts the session with the user the last confirmed login kept (none after a logout). */
    fun init() {
        val kv = store()
        val json = kv.decodeString(KEY_USER, "")
        userInfo = if (kv.decodeBool(KEY_LOGIN) && !json.isNullOrEmpty()) JSON.parseObject(json, UserInfo::class.java) else null
        NetManager.getInstance().token = if (userInfo != null) kv.decodeString(KEY_TOKEN, "") else ""
    }

    fun getUserInfo(): UserInfo? = userInfo

    /** A login reply's user becomes the signed-in user, its code the token requests carry. */
    fun saveUserInfo(data: InsBaseData<UserInfo>) {
        userInfo = data.data
        if (data.authenCode.isNotEmpty()) {
            NetManager.getInstance().token = data.authenCode
        }
        saveUserInfo()
    }

    /** The signed-in user as changed (on a sign-up or profile page) is kept. */
    fun saveUserInfo() {
        userInfo?.let { store().encode(KEY_USER, JSON.toJSONString(it)) }
    }

    /** The signed-in user's changed fields are kept (as [saveUserInfo]). */
    fun save() = saveUserInfo()

    /** The login is confirmed: the user and the token are kept, and a start finds the user signed in. */
    fun saveLoginState() {
        saveUserInfo()
        store().encode(KEY_TOKEN, getToken())
        store().encode(KEY_LOGIN, userInfo != null)
    }

    /** The user confirmed the login (as [saveLoginState]). */
    fun confirmLogin() = saveLoginState()

    /**
     * A finished sign-in: told to the pages waiting for it (the login page closes); a share parked
     * before the services is handed on.
     */
    fun loginSuccess() {
        fireEvent(EventId.eLoginOk)
        ShareHandler.onLoginSuccess()
    }

    /**
     * A sign-in reply's user becomes the signed-in user; [finished] ends the sign-in at once (a new
     * user's sign-up pages end it later).
     */
    fun updateUserInfo(data: InsBaseData<UserInfo>, finished: Boolean) {
        saveUserInfo(data)
        if (finished) {
            saveLoginState()
            loginSuccess()
        }
    }

    fun getEmail(): String = userInfo?.email ?: ""

    fun setEmail(email: String) {
        userInfo?.email = email
    }

    fun getUserId(): Long = userInfo?.userId ?: 0L

    fun isLogin(): Boolean = userInfo != null

    fun isLoggedIn(): Boolean = isLogin()

    fun isNotLoggedIn(): Boolean = !isLogin()

    /** A user is signed in (the caller goes on only then). */
    fun checkLogin(): Boolean = isLogin()

    fun isGuest(): Boolean = !isLogin()

    /** No one is signed in: the app runs on its device's guest account. */
    fun isGaid(): Boolean = isGuest()

    /** The session ends without a word to the pages: no user, no token, nothing kept. */
    fun reset() {
        UserSessionHolder.logout()
        UserSessionHolder.clearLoginState()
    }

    /** The user signs out: the session ends and the pages are told (eLogout). */
    fun logout() {
        reset()
        fireEvent(EventId.eLogout)
    }

    object UserSessionHolder {
        @JvmStatic fun init() = UserSession.init()

        @JvmStatic fun reset() = UserSession.reset()

        @JvmStatic fun getToken(): String = UserSession.getToken()

        @JvmStatic fun isLoggedIn(): Boolean = isLogin()

        @JvmStatic fun needLogin(): Boolean = !isLogin()

        /**
         * A login reply (its code checked by the caller): the user is kept; a new user (the reply's
         * newRegistFlag) goes on to the sign-up pages, any other ends the sign-in.
         */
        @JvmStatic fun onLoginSuccess(data: InsBaseData<UserInfo>) {
            val newUser = data.newRegistFlag == true
            updateUserInfo(data, !newUser)
            if (newUser) {
                fireEvent(EventId.eRegisterInit)
            }
        }

        @JvmStatic fun logout() {
            userInfo = null
            store().removeValueForKey(KEY_USER)
        }

        @JvmStatic fun clearLoginState() {
            NetManager.getInstance().token = ""
            store().removeValueForKey(KEY_TOKEN)
            store().removeValueForKey(KEY_LOGIN)
        }
    }
}
