package com.valviza.unblock.free.accelerator.top.main.startegy.traffic

import androidx.lifecycle.ViewModel
import app.events.AppEvents
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import ic.InitMainHttp
import rc.MmkvHelper

class TrafficViewModel : ViewModel() {

    val connectState = V2RayConnectHelper.getVpnStateLiveData()

    /**
     * Reading the lazy value here forces its creation when this model is constructed.
     */
    val trafficData = InitMainHttp.trafficLazy.value

    /** The server's traffic report (InitMainHttp's flow): the traffic panel fills once it is there. */
    val changed = trafficData

    /** The traffic totals TrafficUpdateSubscriber announces ("traffic_total_update"). */
    val mTrafficChanged = AppEvents.get("traffic_total_update")

    fun isVip(): Boolean {
        val userID = MmkvHelper.mmkv()?.decodeString("VIP_USER_ID")
        return !userID.isNullOrEmpty()
    }
}
