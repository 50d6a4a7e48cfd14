/*
 * Runs when a user-info request made through the given API domain answers. It marks that domain
 * usable, makes it current and saves the domain list. It then stores the user, publishes load and
 * forbidden status, and starts config loading. The configLoading flag lets only the first response
 * do this work.
 */
package app.ui

import android.util.Log
import net.rentarex.ApiDomainManager
import com.alibaba.fastjson.JSON
import loghub.LogHolder
import logimpl.Logger2
import app.network.JsonParser
import app.config2.ConfigStore
import rx.Subscriber
import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean

class UserInfoSubscriber(val domain: ApiDomain) : Subscriber<UserBean>() {
    override fun onCompleted() {
        (LogHolder.log.logger as Logger2).log(ConfigLoader.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }

    override fun onNext(rsp: UserBean?) {
        // The flag is never cleared here, so a null response updates the domains but returns
        // before configLoaded is set.
        if (ConfigLoader.configLoading) return
        ConfigLoader.configLoading = true
        val manager = ApiDomainManager.getInstance()
        val list = manager.fetchDomainList()
        // Mark the domain that answered as usable and make it the current one
        for (apiDomain in list) {
            if (apiDomain.domain.equals(domain.domain)) {
                apiDomain.stateType = 2
                // The passed domain, not the list entry, becomes current; with no match the
                // current domain stays unchanged.
                manager.currentDomain = domain
                break
            }
        }
        manager.logger.info("updateCanUseApiDomain " + manager.currentDomain.toString())
        ConfigStore.LanguageSettings.saveApiDomains(list)
        rsp ?: return
        if (rsp.isSuccess) {
            ConfigStore.userIdStore?.encode("user", JSON.toJSONString(rsp))
        }
        ConfigLoader.configLoaded = true
        ConfigLoader.configInitLiveData.postValue(true)
        // The forbidden status is read back from the store, so an unsuccessful response reuses an
        // earlier saved user; a null parse falls back to a default UserBean, which reads as not
        // forbidden.
        ConfigLoader.statusLiveDataLazy.value.postValue((JsonParser.parseJson(
            ConfigStore.userIdStore?.decodeString("user", ""),
            UserBean::class.java
        ) ?: UserBean()).result?.forbidden == 1 )
        ConfigLoader.loadConfigs()
    }

}
