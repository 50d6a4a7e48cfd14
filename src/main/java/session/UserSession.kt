package session

import com.vv51.mvbox.net.NetManager

/** The signed-in user's session; the token is the one NetManager sends with requests. */
object UserSession {
    fun getToken(): String = NetManager.getInstance().token
}
