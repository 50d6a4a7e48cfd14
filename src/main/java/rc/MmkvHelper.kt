package rc

import app.config2.ConfigStore
import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import ic.InitMainHttp
import utils.UserUtils

/** The user store and the user kept in the accelerator's user store ("user" of ID_USER, as UserInfoSubscriber writes it). */
object MmkvHelper {

    /** The stored user, with an empty result when none is stored. */
    val cachedUser: UserBean
        get() = ConfigStore.UserStore.getUser().apply { if (result == null) result = Result() }

    /** The user store, which also keeps the VIP sign-in (VIP_TOKEN, VIP_USER_ID). */
    fun mmkv() = ConfigStore.userIdStore

    fun getMMKV() = ConfigStore.userIdStore

    fun getMmkv() = ConfigStore.userIdStore

    /** A VIP user is one with a stored VIP sign-in (SubscriptionStatus). */
    @JvmStatic
    fun isVip(): Boolean = md.SubscriptionStatus.isSubscribed()

    /**
     * The last subscription title shown to a user without a subscription, and to a VIP user
     * (guess: the config store's "subscribe_info" and "vip_subscribe_info"; nothing in the tree
     * writes them yet, so both read "" and the account page shows its own title).
     */
    @JvmStatic
    fun getSubscribeInfo(): String = ConfigStore.configStore?.decodeString("subscribe_info", "").orEmpty()

    @JvmStatic
    fun getVipSubscribeInfo(): String = ConfigStore.configStore?.decodeString("vip_subscribe_info", "").orEmpty()

    /** The store MessageActivity reads "message_list" from (guess: the config store; nothing in the tree writes the list). */
    fun messageStore() = ConfigStore.configStore

    /** The server store, with the server list's country entries (getEntries). */
    val serverStore = ConfigStore.ServerStore

    /** The store the chosen country entry is kept in ("server_net_country_select", beside "server_net_select"): the server store. */
    fun cacheMmkv() = ConfigStore.serverStore

    /** MMKV's default store (one-time flags such as "showed_regin_info"). */
    fun defaultMmkv(): MMKV? = MMKV.defaultMMKV()

    /** Stores the user; the login state (InitMainHttp.loginState) follows it. */
    fun saveUser(user: UserBean) {
        ConfigStore.userIdStore?.encode("user", JSON.toJSONString(user))
        InitMainHttp.loginState.postValue(UserUtils.isLogin())
    }
}
