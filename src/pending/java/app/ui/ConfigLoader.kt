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
import http.HttpService
import logconfig.LogHolder
import logging.Logger
import logimpl.Logger2
import net.rentarex.ApiRequester
import net.rentarex.ApiUrlProvider
import services.ServiceManager

internal object ConfigLoader {
    val logger = Logger.getLogger(ConfigLoader::class.java.name)

    /**
     * These services are looked up lazily, on first use, so the application's ServiceManager must
     * be ready by then.
     */
    private val apiLazy = lazy { (AcceleratorApplication.instance.getServiceManager() as ServiceManager).getService(ApiUrlProvider::class.java) }
    private val configLiveDataLazy = lazy { androidx.lifecycle.MutableLiveData<List<AdConfigBean.Result.AdBean>>() }
    private val statusLiveDataLazy = lazy { androidx.lifecycle.MutableLiveData<Any>() }
    private val serviceLazy = lazy { (AcceleratorApplication.instance.getServiceManager() as ServiceManager).getService(HttpService::class.java).create(ApiRequester::class.java) }
    val configLiveData: androidx.lifecycle.MutableLiveData<List<AdConfigBean.Result.AdBean>> by configLiveDataLazy
    val api: ApiUrlProvider by apiLazy
    val service: ApiRequester by serviceLazy
    var configLoading = false
    var configLoaded = false
    
    /**
     * A user stored with forbidden == 1 is blocked. If parsing returns null, a default UserBean is
     * used and its forbidden value decides.
     */
    fun isForbidden(): Boolean {
        val userInfo = JsonParser.parseJson(ConfigStore.userIdStore?.decodeString("user", ""), UserBean::class.java)
        return (userInfo ?: UserBean()).result?.forbidden == 1
    }
    
    /**
     * Sends seven independent requests with no ordering between them, and each subscriber handles
     * only its own response. A forbidden user gets no requests at all. configLoading and
     * configLoaded are not touched here.
     */
    fun loadConfigs() {
        if (isForbidden()) {
            (LogHolder.config.logger as Logger2).log(logger.tag, "initHttpApiRequest isForbidden")
            return
        }
        
        service.requestJson(service.api.allConfigUrl, ConfigBean::class.java)
            .b(kh.a_2.a())
            .c(ConfigSubscriber())
            
        service.requestJson(service.api.appInfoListUrl, AppInfoListBean::class.java)
            .b(kh.a_2.a())
            .c(AppInfoSubscriber())
            
        // serverListState is set to 1 before the server config request goes out.
        MainViewModel.sRequestServerListState.postValue(1)
        service.fetchServerConfig("")
            .b(kh.a_2.a())
            .c(ServerConfigSubscriber())
            
        service.requestJson(service.api.globalProxyUrl, GlobalProxyModeBean::class.java)
            .b(kh.a_2.a())
            .c(GlobalProxyModeSubscriber())
            
        service.requestJson(service.api.testLinkInfoUrl, ServerConfigListBean::class.java)
            .b(kh.a_2.a())
            .c(ServerPingSubscriber())
            
        service.requestJson(service.api.tgAdConfigUrl, AdConfigBean::class.java)
            .b(kh.a_2.a())
            .c(TgAdConfigSubscriber())
            
        service.requestJson(service.api.adConfigUrl, AdConfigWrapper::class.java)
            .b(kh.a_2.a())
            .c(AdConfigSubscriber())
    }
}
