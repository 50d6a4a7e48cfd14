/*
 * Receives the combined configuration response from ConfigLoader.loadConfigs and, when the
 * response reports success, passes it to setConfig on the shared ApiUrlProvider; completion and
 * errors are only logged.
 */
package app.ui

import android.util.Log
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ConfigBean
import loghub.LogHolder
import logimpl.Logger2

internal class ConfigSubscriber : rx.Subscriber<Any?>() {
    override fun onCompleted() {
        (LogHolder.config.logger as Logger2).log(ConfigLoader.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable?) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }

    override fun onNext(o: Any?) {
        val bean = o as ConfigBean?
        if (bean != null && bean.isSuccess) {
            ConfigLoader.api.setConfig(bean)
        }
    }
}
