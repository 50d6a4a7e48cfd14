package ic

import android.util.Log
import app.config2.ConfigStore
import app.network.JsonParser
import app.ui.ConfigLoader
import app.ui.UserInfoSubscriber
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.FlowBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import logging.Logger
import net.rentarex.ApiDomainManager
import net.rentarex.ApiUrlProvider
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import utils.UserUtils

/**
 * The accelerator's start-up requests ("initHttpApiRequest" in its logs) and the user, ad and
 * traffic state that the main screen's menu, drawer, traffic and account pages read.
 */
object InitMainHttp {
    val logger: Logger = Logger.create(InitMainHttp::class.java.name)

    /** True once the start-up requests have gone out (a forbidden user sends none). */
    @JvmField
    @Volatile
    var initialized = false

    /** The signed-in user: the stored one, then each answer of refreshUser. */
    @JvmField
    val userInfo = MutableLiveData(ConfigStore.UserStore.getUser())

    /** The server's last traffic report (the stored "flow"); nothing in the tree posts a newer one. */
    @JvmField
    val trafficLazy = lazy {
        MutableLiveData(JsonParser.parseJson(ConfigStore.configStore?.decodeString("flow", ""), FlowBean::class.java))
    }

    /** True while a VIP sign-in's membership is being asked for (the navigation panel's query). */
    @Volatile
    private var vipQuerying = false

    fun isVipQuerying() = vipQuerying

    fun setVipQuerying(querying: Boolean) {
        vipQuerying = querying
    }

    /** The start-up answers kept by the API: its config is the all-config request's (null until it answered). */
    fun initResponse(): ApiUrlProvider? = ConfigLoader.api

    /** Whether the accelerator's account is logged in (UserUtils.isLogin): posted when the user is saved (MmkvHelper.saveUser). */
    @JvmField
    val loginState = MutableLiveData(UserUtils.isLogin())

    /** The tg ad configuration, as the ad config request answers it. */
    fun adConfig(): MutableLiveData<AdConfigBean.Result?> = ConfigLoader.configLiveData

    /**
     * Asks every API domain for the user at once: the first to answer becomes the current domain,
     * stores the user and loads the configurations (UserInfoSubscriber, ConfigLoader.loadConfigs).
     */
    fun initialize() {
        if (ConfigLoader.isForbidden()) {
            logger.info("initHttpApiRequest isForbidden")
            return
        }
        ConfigLoader.configLoading = false
        val service = ConfigLoader.service
        for (domain in ApiDomainManager.getInstance().fetchDomainList()) {
            service.requestJsonFromDomain(service.api.buildDomainUrl(domain), UserBean::class.java, domain)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoSubscriber(domain))
        }
        initialized = true
    }

    /** Clears the start-up state so that the next initialize loads everything again. */
    fun reset() {
        initialized = false
        ConfigLoader.configLoading = false
        ConfigLoader.configLoaded = false
        ConfigLoader.configInitLiveData.postValue(false)
    }

    /** Asks the current domain for the user again; a successful answer is stored and posted to userInfo. */
    fun refreshUser(showLoading: Boolean) {
        // What the flag changes is not in the tree: no caller passes true.
        val domain = ApiDomainManager.getInstance().currentDomain ?: return
        val service = ConfigLoader.service
        service.requestJsonFromDomain(service.api.buildDomainUrl(domain), UserBean::class.java, domain)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<UserBean>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    logger.error(Log.getStackTraceString(e))
                }

                override fun onNext(rsp: UserBean?) {
                    if (rsp != null && rsp.isSuccess) {
                        ConfigStore.userIdStore?.encode("user", JSON.toJSONString(rsp))
                        userInfo.value = rsp
                    }
                }
            })
    }
}
