package com.valviza.unblock.free.accelerator.top.main.startegy.menu

import androidx.lifecycle.Observer
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean

/** The ad configuration, once it arrives, goes to the menu's banner. */
class AdConfigObserver(private val fragment: MenuFragment) : Observer<AdConfigBean.Result?> {
    override fun onChanged(value: AdConfigBean.Result?) {
        value?.let { fragment.showAds(it) }
    }
}
