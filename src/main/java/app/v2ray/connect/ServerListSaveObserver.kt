/*
 * Saves a fetched server list without connecting, unlike ServerListFetchObserver. onError and
 * onCompleted both post 2 to MainViewModel.sRequestServerListState, so watchers see the same value
 * whether the request failed or finished.
 */
package app.v2ray.connect

import android.util.Log
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import app.config2.ConfigStore
import rx.Subscriber

internal class ServerListSaveObserver : Subscriber<ServerConfigListBean>() {
    override fun onError(e: Throwable) {
        V2RayConnectHelper.LogInstance.error(Log.getStackTraceString(e))
        MainViewModel.sRequestServerListState.postValue(2)
    }

    override fun onNext(serverConfigListBean: ServerConfigListBean?) {
        // A null or unsuccessful response, or a null result, stores nothing, while an empty list
        // is still saved.
        serverConfigListBean?.takeIf { it.isSuccess }?.result?.let { serverList ->
            val currentTime = System.currentTimeMillis()
            ConfigStore.configStore?.encode(
                "server_list_request_time_last", currentTime
            )
            ConfigStore.serverStore?.encode(
                "server_net_list",
                Gson().toJson(
                    serverList as MutableList<ServerConfigListBean.ServerConfigBean>
                )
            )

        }
    }

    override fun onCompleted() {
        V2RayConnectHelper.LogInstance.info("onCompleted")
        // postValue is LiveData's thread-safe setter, so this call may run on the Rx thread.
        MainViewModel.sRequestServerListState.postValue(2)
    }
}
