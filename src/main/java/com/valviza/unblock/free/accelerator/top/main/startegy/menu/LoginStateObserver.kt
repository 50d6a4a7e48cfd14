package com.valviza.unblock.free.accelerator.top.main.startegy.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/** A login or logout: the menu shows the subscription or the free-traffic row again (while its view lives). */
class LoginStateObserver(private val fragment: MenuFragment, private val activity: FragmentActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (fragment.view != null && !activity.isFinishing) {
            fragment.updateSubscriptionView()
        }
    }
}
