/*
 * Sends every start-up configuration request at once and routes each response to its own
 * subscriber, which stores or merges the data. The subscribers share this object's logger, and
 * ConfigSubscriber reaches the lazily resolved ApiUrlProvider through it. No request is sent when
 * the stored user record is marked forbidden. The requests run independently of each other, and
 * their results arrive on the main thread in no fixed order.
 */
package app.ui

import app.config2.ConfigStore
import app.network.JsonParser
import com.dalbemex.top.ad.bean.AdConfigWrapper
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AppInfoListBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ConfigBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.GlobalProxyModeBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import apitype.ApiRequesterType
import loghub.LogHolder
import logging.Logger
import logimpl.Logger2
import net.rentarex.ApiRequester
import net.rentarex.ApiUrlProvider
import netclient.NetComponent
import rx.android.schedulers.AndroidSchedulers

internal object ConfigLoader {
    /**
     * The subscribers shown here for the config, app info, global proxy and ad requests log
     * through this logger and its tag.
     */
    val logger = Logger.getLogger(ConfigLoader::class.java.name)

    private val apiLazy = lazy { AcceleratorApplication.instance.coreConfig.getService(ApiUrlProvider::class.java) }
    private val configLiveDataLazy = lazy { androidx.lifecycle.MutableLiveData<AdConfigBean.Result?>() }
    val statusLiveDataLazy = lazy { androidx.lifecycle.MutableLiveData<Any>() }
    /**
     * Resolved on first use from the application's NetComponent, so the application component must
     * be ready before the first loadConfigs call.
     */
    private val serviceLazy = lazy { (AcceleratorApplication.getApplicationLike().component as NetComponent).get(ApiRequesterType::class.java).create(ApiRequester::class.java) }
    val configLiveData: androidx.lifecycle.MutableLiveData<AdConfigBean.Result?> by configLiveDataLazy
    val api: ApiUrlProvider by apiLazy
    val service: ApiRequester by serviceLazy
    var configLoading = false
    var configLoaded = false

    /** True once a domain has answered the start-up user request and the configurations are loading (UserInfoSubscriber), false again after InitMainHttp.reset. */
    val configInitLiveData = androidx.lifecycle.MutableLiveData<Boolean>()
    
    fun isForbidden(): Boolean {
        // Reads the saved user JSON from the user id store; when the store is missing, null is
        // passed to the parser.
        val userInfo = JsonParser.parseJson(ConfigStore.userIdStore?.decodeString("user", ""), UserBean::class.java)
        // Only a forbidden value of exactly 1 counts. A failed parse, a missing result or any
        // other value means the user is not forbidden.
        return (userInfo ?: UserBean()).result?.forbidden == 1
    }
    
    fun loadConfigs() {
        if (isForbidden()) {
            (LogHolder.config.logger as Logger2).log(logger.tag, "initHttpApiRequest isForbidden")
            return
        }
        
        // Each request is subscribed without keeping the returned Subscription, so none of them
        // can be cancelled from here.
        service.requestJson(service.api.allConfigUrl, ConfigBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConfigSubscriber())
            
        service.requestJson(service.api.appInfoListUrl, AppInfoListBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AppInfoSubscriber())
            
        // postValue lets this run from any thread, and observers receive the value on the main
        // thread.
        MainViewModel.sRequestServerListState.postValue(1)
        service.fetchServerConfig("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServerListSubscriber2())
            
        service.requestJson(service.api.globalProxyUrl, GlobalProxyModeBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GlobalProxyModeSubscriber())
            
        service.requestJson(service.api.testLinkInfoUrl, ServerConfigListBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServerPingSubscriber())
            
        // Two separate ad configurations are requested. This one goes to AdConfigSubscriber2, and
        // the next one goes to AdConfigSubscriber, which saves it through AdConfigManager.
        service.requestJson(service.api.tgAdConfigUrl, AdConfigBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AdConfigSubscriber2())
            
        service.requestJson(service.api.adConfigUrl, AdConfigWrapper::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AdConfigSubscriber())
    }
}
