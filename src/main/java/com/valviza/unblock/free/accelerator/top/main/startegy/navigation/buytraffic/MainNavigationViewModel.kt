/*
 * Exposes the navigation drawer's state to the UI and offers sharing and membership checks.
 * configInitLiveData and menuState hold the same objects as ConfigLoader and MainMenuUtils, so
 * observers here see updates made there. shareApp builds a send chooser from the remote share URL.
 * buyTrafficRepository is looked up from the application's core config on first access. isVip
 * reads a stored user ID.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.navigation.buytraffic

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.main.MainMenuUtils
import app.ui.ConfigLoader
import config.RemoteConfig
import md.StringResolver
import rc.MmkvHelper
import xc.BuyTrafficRepository

class MainNavigationViewModel : ViewModel() {

    /**
     * This holds a reference to ConfigLoader's instance, so a value posted through it reaches
     * every other observer of ConfigLoader.configInitLiveData.
     */
    val configInitLiveData: MutableLiveData<Boolean> = ConfigLoader.configInitLiveData

    /** The server's drawer entries (MainMenuUtils.menuState). */
    val menuState = MainMenuUtils.menuState

    /** Shares the app (shareApp). */
    fun share(activity: FragmentActivity) = shareApp(activity)

    companion object {

        @JvmStatic
        fun shareApp(activity: FragmentActivity) {
            val shareUrl = RemoteConfig.instance.shareInfo.url
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // The text is the localized menu_share_text with the URL appended directly, with no
            // space or separator inserted.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                StringResolver.getString(R.string.menu_share_text) + shareUrl
            )
            intent.putExtra(Intent.EXTRA_TITLE, StringResolver.getString(R.string.menu_share_text))
            intent.data = Uri.parse(shareUrl)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.type = "text/*"
            // A null title lets the system chooser show its default heading.
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }

    /**
     * The service is resolved once, on first read, and then reused. The cast throws if getService
     * returns null or another type.
     */
    val buyTrafficRepository by lazy {
        AcceleratorApplication.instance.coreConfig.getService(BuyTrafficRepository::class.java) as BuyTrafficRepository
    }

    /**
     * Membership rests only on a non-empty "VIP_USER_ID" string. A null store, a missing key or an
     * empty value all return false.
     */
    fun isVip(): Boolean {
        val userID = MmkvHelper.mmkv()?.decodeString("VIP_USER_ID")
        return !userID.isNullOrEmpty()
    }

}
