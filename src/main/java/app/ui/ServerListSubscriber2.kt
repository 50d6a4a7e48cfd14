/*
 * Caches the server list response. For a successful, non-null result, it saves the request time
 * and stores the list as JSON under server_net_list. Completion and error both post state 2 to
 * sRequestServerListState, so observers learn the request ended either way.
 */
package app.ui

import android.util.Log
import loghub.LogHolder
import logimpl.Logger2
import app.config2.ConfigStore
import rx.Subscriber
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean

class ServerListSubscriber2 : Subscriber<ServerConfigListBean>() {
    override fun onCompleted() {
        (LogHolder.log.logger as Logger2).log(ConfigLoader.logger.tag, "onCompleted")
        MainViewModel.sRequestServerListState.postValue(2)
    }
    override fun onError(e: Throwable) {
        ConfigLoader.logger.error("requestServerList" + Log.getStackTraceString(e))
        MainViewModel.sRequestServerListState.postValue(2)
    }
    override fun onNext(rsp: ServerConfigListBean?) {
        if (rsp != null && rsp.isSuccess) {
            val result = rsp.result
            if (result != null) {
                // The timestamp changes only when a list is actually saved; an unsuccessful or
                // empty response leaves the earlier list and time in place.
                ConfigStore.configStore?.encode("server_list_request_time_last", System.currentTimeMillis())
                val fluxConfigList = result
                ConfigStore.serverStore?.encode("server_net_list", Gson().toJson(fluxConfigList))
            }
        }
    }
}
