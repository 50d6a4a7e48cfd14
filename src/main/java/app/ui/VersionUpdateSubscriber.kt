/*
 * Turns a version-update response into a state for versionUpdateState. The state is 2 when the
 * installed version code is in the forced list, and 1 when it falls in a tip range and no tip was
 * shown today; otherwise it is 0. Before the check, the result is also serialized and passed to
 * setServiceConfig. A null or unsuccessful response sets nothing.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageInfo
import android.util.Log
import com.alibaba.fastjson.JSON
import loghub.LogHolder
import logimpl.Logger2
import app.network.AppVersionUtils
import app.config2.ConfigStore
import rx.Subscriber
import app.util.PackageUtils
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.VersionUpdateInfoBean
import java.util.Calendar
import java.util.Date

class VersionUpdateSubscriber(val viewModel: MainViewModel) : Subscriber<VersionUpdateInfoBean>() {
    override fun onCompleted() {
        (LogHolder.log.logger as Logger2).log(viewModel.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable) {
        viewModel.logger.error(Log.getStackTraceString(e))
    }

    override fun onNext(rsp: VersionUpdateInfoBean?) {
        rsp ?: return
        if (!rsp.isSuccess) return
        // 2 = forced update, 1 = update tip, 0 = nothing to show
        viewModel.versionUpdateState.setValue(if (rsp.result!=null) {
            val result = JSON.toJSONString(rsp.result)
            m9.HandlerCallback.setServiceConfig(result)
            val context: Context = AcceleratorApplication.instance
            // The package lookup runs while holding the PackageUtils class lock; any exception is
            // logged and treated as no package info.
            val packageInfo: PackageInfo? = synchronized(PackageUtils::class.java) {
                try {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (e: Exception) {
                    (LogHolder.log.logger as Logger2).logException(AppVersionUtils.logger.tag, e)
                    null
                }
            }
            // Without package info, the version code is -1, which matches a forced entry only if
            // -1 is listed and falls in a tip range only if a range covers it.
            val versionCode = packageInfo?.versionCode?.toLong() ?: -1L
            val isForce = rsp.result?.updateForce?.any { it == versionCode } ?: false
            if (isForce) {
                2
            } else {
                // Both bounds are inclusive: version 15 matches a range of 10 to 20, and so do 10
                // and 20 themselves.
                val isTip = rsp.result?.updateTip?.any { versionCode >= it.versionNumberLowest && versionCode <= it.versionNumberHighest } ?: false
                if (isTip) {
                    // With no saved time this is 0, the epoch, which never falls on today, so the
                    // first tip is shown.
                    val lastShowTime = ConfigStore.configStore?.decodeLong("show_version_update_last_time") ?: 0L
                    val lastShow = Calendar.getInstance()
                    lastShow.time = Date(lastShowTime)
                    val now = Calendar.getInstance()
                    now.time = Date(System.currentTimeMillis())
                    // Show the tip at most once per calendar day
                    if (!(lastShow.get(Calendar.YEAR) == now.get(Calendar.YEAR) && lastShow.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR))) {
                        // The time is recorded when state 1 is chosen, so today's tip counts as
                        // used even if the UI never shows it; a forced update leaves the time
                        // untouched.
                        ConfigStore.configStore?.encode("show_version_update_last_time", System.currentTimeMillis())
                        1
                    } else {
                        0
                    }
                } else {
                    0
                }
            }
        } else {
            0
        })
    }
}
