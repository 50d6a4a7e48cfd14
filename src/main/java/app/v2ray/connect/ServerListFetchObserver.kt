/*
 * Handles the server list that is fetched during automatic server selection after every ttl test
 * has failed. A successful, non-empty list is stored along with its fetch time, reloaded into
 * V2RayConnectHelper and followed by a new ttlConnectAction. An error, a null or unsuccessful
 * response, or an empty list ends in connectVpnAutoServerStep, whose message tells these cases
 * apart only as error or empty.
 */
package app.v2ray.connect

import android.util.Log
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean.ServerConfigBean
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import app.config2.ConfigStore
import rx.Subscriber

internal class ServerListFetchObserver : Subscriber<ServerConfigListBean>() {
    override fun onError(e: Throwable) {
        V2RayConnectHelper.LogInstance.error(Log.getStackTraceString(e))
        V2RayConnectHelper.connectVpnAutoServerStep("select fast ttl all fail retry server list error")
    }

    override fun onNext(serverConfigListBean: ServerConfigListBean?) {
        when {
            serverConfigListBean == null -> {
                V2RayConnectHelper.connectVpnAutoServerStep("select fast ttl all fail retry server list error")
            }

            !serverConfigListBean.isSuccess -> {
                V2RayConnectHelper.connectVpnAutoServerStep("select fast ttl all fail retry server list error")
            }

            // A successful response whose result is null also falls through to the empty branch
            // below.
            serverConfigListBean.result?.isNotEmpty() == true -> {
                val currentTime = System.currentTimeMillis()
                ConfigStore.configStore?.encode(
                    "server_list_request_time_last", currentTime
                )
                // The list is saved as JSON before loadServerList and ttlConnectAction run, in
                // that order.
                ConfigStore.serverStore?.encode(
                    "server_net_list",
                    Gson().toJson(
                        serverConfigListBean.result as MutableList<ServerConfigBean>
                    )
                )
                V2RayConnectHelper.loadServerList()
                V2RayConnectHelper.ttlConnectAction()
            }

            else -> {
                V2RayConnectHelper.connectVpnAutoServerStep("select fast ttl all fail retry server list empty")
            }
        }
    }

    override fun onCompleted() {
        V2RayConnectHelper.LogInstance.info("onCompleted")
    }
}
