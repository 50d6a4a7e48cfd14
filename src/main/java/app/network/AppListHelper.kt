/*
 * Keeps the saved proxy app list in step with a list of package names for one source type, and
 * exposes installed apps as an Observable built on StringSizing. mergeInstalledApps reads the list
 * from ProxyConfig, drops every entry of the given type, re-adds the names that are installed and
 * not yet present, then saves the result back. A null list therefore just removes that type's
 * entries.
 */
package app.network

import android.content.Context
import proxy.ProxyConfig
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.belvetec.ang.dto.AppInfo
import com.belvetec.ang.dto.AppInfoBean
import logging.Logger

object AppListHelper {
    private val log = Logger.getLogger(AppListHelper::class.java.name)

    fun getInstalledApps(context: Context): rx.Observable<ArrayList<AppInfo>> {
        return rx.Observable.create<ArrayList<AppInfo>>(StringSizing(context))
    }

    fun mergeInstalledApps(list: List<String>?, type: Int) {
        val old = ProxyConfig.getProxyApps()
        val result = mutableListOf<AppInfoBean>()

        // keep entries not of this type
        for (info in old) {
            if (info.from != type) result.add(info)
        }

        if (list != null) {
            for (appName in list) {
                var idx = -1
                // Takes the last matching index. Entries kept from other types count as well, so a
                // name already listed under another type is not added again.
                result.forEachIndexed { i, item -> if (appName == item.packageName) { idx = i } }
                var exists = false
                try {
                    // getPackageInfo throws for a package that is not installed, which leaves
                    // exists false and drops the name.
                    AcceleratorApplication.instance.packageManager.getPackageInfo(appName, 0)
                    exists = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (exists && idx == -1) {
                    result.add(AppInfoBean(appName, type))
                }
            }
        }

        ProxyConfig.saveProxyApps(result)
    }
}
