package app.ui

import android.util.Log
import net.rentarex.ApiDomainManager
import app.json.JsonCodec
import app.logging.LogCenter
import app.logprint.LogPrinter
import app.network.JsonParser
import app.config2.ConfigStore
import app.subscriber.BaseSubscriber
import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean

class UserInfoSubscriber(val domain: ApiDomain) : BaseSubscriber<UserBean>() {
    override fun onCompleted() {
        (LogCenter.proxy.delegate as LogPrinter).printFormatted(ConfigLoader.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }

    override fun onNext(rsp: UserBean?) {
        // The first onNext claims the loading flag and later responses are ignored; nothing here
        // clears the flag again.
        if (ConfigLoader.configLoading) return
        ConfigLoader.configLoading = true
        val manager = ApiDomainManager.getInstance()
        val list = manager.domainList
        // Mark the domain that answered as usable and make it the current one
        for (apiDomain in list) {
            // Entries match by domain string only; currentDomain becomes the passed object, while
            // stateType is set on the list entry.
            if (apiDomain.domain.equals(domain.domain)) {
                apiDomain.stateType = 2
                manager.currentDomain = domain
                break
            }
        }
        manager.logger.info("updateCanUseApiDomain " + manager.currentDomain.toString())
        ConfigStore.saveApiDomains(list)
        // The domain list is already saved by this point, so a null response still records the
        // domain as usable.
        rsp ?: return
        if (rsp.isSuccess) {
            ConfigStore.userIdStore?.encode("user", JsonCodec.toJSONString(rsp))
        }
        ConfigLoader.configLoaded = true
        // Reads the stored user back instead of rsp, so a failed response falls back to the last
        // saved user; with none stored, an empty UserBean yields false.
        ConfigLoader.statusLiveDataLazy.value.j((JsonParser.parseJson(
            ConfigStore.userIdStore?.decodeString("user", ""),
            UserBean::class.java
        ) ?: UserBean()).result?.forbidden == 1 )
        ConfigLoader.loadConfigs()
    }

}
