package com.belvetec.ang.dto

/**
 * An installed app as the proxy-app list shows it: name, icon (a URI) and package; selected is 1
 * when the app goes through the proxy, 0 when not.
 */
data class AppInfo(
    var appName: String = "",
    var appIcon: String = "",
    var packageName: String = "",
    var selected: Int = 0
) {
    val isSelect: Boolean
        get() = selected == 1
}
