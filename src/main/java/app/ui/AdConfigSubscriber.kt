/*
 * Receives the ad configuration response requested by ConfigLoader.loadConfigs. It turns the
 * response's result back into JSON with Gson and passes that text to AdConfigManager to be saved.
 * Completion and errors are only logged.
 */
package app.ui

import platform.AdConfigManager
import android.util.Log
import com.dalbemex.top.ad.bean.AdConfig
import com.dalbemex.top.ad.bean.AdConfigWrapper
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import loghub.LogHolder
import logimpl.Logger2

internal class AdConfigSubscriber : rx.Subscriber<Any?>() {
    override fun onCompleted() {
        (LogHolder.config.logger as Logger2).log(ConfigLoader.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable?) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }

    override fun onNext(o: Any?) {
        val wrapper: AdConfigWrapper? = o as AdConfigWrapper?
        if (wrapper != null) {
            val result: AdConfig? = wrapper.result
            // Gson writes a null result as the text null, and that text is still saved.
            val adConfig: String = Gson().toJson(result)
            AdConfigManager.getInstance().saveAdConfig(AcceleratorApplication.instance, adConfig)
        }
    }
}
