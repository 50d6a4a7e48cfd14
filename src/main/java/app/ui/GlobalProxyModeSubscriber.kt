/*
 * Receives the global proxy mode response from ConfigLoader.loadConfigs and, when the response
 * reports success, saves its flag under global_proxy_flag in the store returned by
 * ProxyConfig.getMmkv; completion and errors are only logged.
 */
package app.ui

import android.util.Log
import com.valviza.unblock.free.accelerator.top.repository.entities.http.GlobalProxyModeBean
import loghub.LogHolder
import logimpl.Logger2
import proxy.ProxyConfig

internal class GlobalProxyModeSubscriber : rx.Subscriber<Any?>() {
    override fun onCompleted() {
        (LogHolder.config.logger as Logger2).log(ConfigLoader.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable?) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }

    override fun onNext(o: Any?) {
        val bean = o as GlobalProxyModeBean?
        if (bean != null && bean.isSuccess) {
            // Falls back to flag 1 when the response carries no result
            val flag: Int = bean.result?.flag ?: 1
            // Nothing is written when getMmkv returns null.
            ProxyConfig.getMmkv()?.encode("global_proxy_flag", flag)
        }
    }
}
