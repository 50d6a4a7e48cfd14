/*
 * Receives a server list response on behalf of a MainViewModel. When the response reports success
 * with a result, it records the fetch time in the config store and saves the list as JSON in the
 * server store. It writes only to the stores and leaves the view model's own server list
 * unchanged. Completion and errors go to the view model's logger.
 */
package app.ui

import android.util.Log
import app.config2.ConfigStore
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import loghub.LogHolder
import logimpl.Logger2

internal class ServerListSubscriber(private val viewModel: MainViewModel) : rx.Subscriber<Any?>() {
    override fun onCompleted() {
        (LogHolder.config.logger as Logger2).log(viewModel.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable?) {
        viewModel.logger.error(Log.getStackTraceString(e))
    }

    override fun onNext(o: Any?) {
        val serverConfigListBean = o as ServerConfigListBean?
        if (serverConfigListBean != null && serverConfigListBean.isSuccess) {
            val result = serverConfigListBean.result
            if (result != null) {
                ConfigStore.configStore?.encode("server_list_request_time_last", System.currentTimeMillis())
                val list = result as MutableList<ServerConfigListBean.ServerConfigBean>
                ConfigStore.serverStore?.encode("server_net_list", Gson().toJson(list))
            }
        }
    }
}
