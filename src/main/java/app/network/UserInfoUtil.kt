package app.network

import app.config2.ConfigStore
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import device.DeviceUtils

/**
 *  get the Id of User
 * @return (long) Id, or -1 when there is none
 */
fun getUserId():Long{
     val userId = ConfigStore.userIdStore
     // A missing store or "user" entry falls back to an empty UserBean.
     val user  = JsonParser.parseJson(userId?.decodeString( "user", ""), UserBean::class.java) ?: UserBean()
     var id = user.result?.userID ?: 0L
     // A zero id becomes -1, so callers check one "none" value.
     if (id==0L)
         id=-1
     return id
}
/**
 * get the token of User, falling back to the device mid when it is empty
 * @return (String) token
 */
fun getTokenId():String{
    val userId = ConfigStore.userIdStore
    val user  = JsonParser.parseJson(userId?.decodeString( "user", ""), UserBean::class.java) ?: UserBean()
    var id = user.result?.tokenID.orEmpty()
    // An empty token is replaced by the device mid.
    if (id.isEmpty())
        id=DeviceUtils.getMid(AcceleratorApplication.getApplicationLike())
    return id
}
