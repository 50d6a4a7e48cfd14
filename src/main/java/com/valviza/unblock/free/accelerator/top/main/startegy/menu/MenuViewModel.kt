/*
 * Gathers shared live data for the menu screen: ad config, VPN state, traffic and user info, taken
 * from app-wide sources rather than created here.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import ic.InitMainHttp

class MenuViewModel : ViewModel() {
    val adConfigData = InitMainHttp.adConfig()
    val connectionState = V2RayConnectHelper.getVpnStateLiveData()
    val trafficData = MainViewModel.trafficData()

    /**
     * Lazy wrappers, not the live data itself. Each MutableLiveData is created only on the first
     * access to .value.
     */
    val lazyFirst = lazy {
        MutableLiveData<Any?>()
    }

    val lazySecond = lazy {
        MutableLiveData<Any?>()
    }

    val userData = InitMainHttp.userInfo
}
