/*
 * Receives the app info list response requested by ConfigLoader.loadConfigs and, when the response
 * reports success, merges its list into AppListHelper; completion and errors are only logged.
 */
package app.ui

import android.util.Log
import app.network.AppListHelper
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AppInfoListBean
import loghub.LogHolder
import logimpl.Logger2

internal class AppInfoSubscriber : rx.Subscriber<Any?>() {
    override fun onCompleted() {
        (LogHolder.config.logger as Logger2).log(ConfigLoader.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable?) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }

    override fun onNext(o: Any?) {
        val bean: AppInfoListBean? = o as AppInfoListBean?
        if (bean != null && bean.isSuccess) {
            // A missing result passes a null list on to the merge.
            AppListHelper.mergeInstalledApps(bean.result?.appInfoList, 0)
        }
    }
}
