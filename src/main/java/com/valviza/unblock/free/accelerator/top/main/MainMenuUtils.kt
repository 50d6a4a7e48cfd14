package com.valviza.unblock.free.accelerator.top.main

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.config2.ConfigStore
import app.network.VersionUtil
import app.ui.ConfigLoader

/**
 * The drawer menus of the accelerator's navigation panels: the server's entries (menuState: the
 * web configuration's drawerMenuList; the request that answers it is not in the tree, so nothing
 * posts it yet), the local entries' icons and whether the praise entry is shown.
 */
object MainMenuUtils {

    /** The server's drawer entries, as the web configuration lists them. */
    @JvmField
    val menuState = MutableLiveData<List<DrawerMenu?>?>()

    /** The server's entries, each opening its address ("open_url"). */
    @JvmStatic
    fun buildMenus(): List<DrawerMenu> = menuState.value.orEmpty().filterNotNull().onEach {
        it.type = DrawerMenu.TYPE_NET
        it.action = "open_url"
    }

    /** A local entry's icon: the drawable's resource address. */
    @JvmStatic
    fun loadIcon(context: Context, drawableRes: Int): String =
        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$drawableRes"

    /**
     * The praise entry shows until the user has praised ("is_praise", set by the praise dialog),
     * unless the server's praise switch for the device's country is off.
     */
    @JvmStatic
    fun shouldShowPraise(): Boolean {
        if (ConfigStore.configStore?.decodeBool("is_praise", false) == true) return false
        val country = VersionUtil.getCountryIso()
        val switch = ConfigLoader.api.config?.result?.praiseSwitch
            ?.firstOrNull { it.countryIso.equals(country, ignoreCase = true) }
        return switch == null || switch.switchState == 1
    }
}
