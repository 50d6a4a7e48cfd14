package com.valviza.unblock.free.accelerator.top.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import apitype.ApiRequesterType
import app.config2.ConfigStore
import app.ads.InterstitialAdManager
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean.ServerConfigBean
import logging.Logger
import net.rentarex.ApiRequester
import netclient.NetComponent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * State of the accelerator's main screen: the server list and the chosen server, the speed
 * results, the version-update state and the two items picked from a list (TaskDispatcher).
 */
class MainViewModel : ViewModel() {
    val logger: Logger = Logger.createLogger(MainViewModel::class.java)

    /** 2 = forced update, 1 = update tip, 0 = nothing to show. */
    val versionUpdateState = MutableLiveData<Int>()

    var interstitialAdManager: InterstitialAdManager? = null

    /** resourceID of the chosen server, -1 when none. */
    val selectedServerId = MutableLiveData<Int>()

    /** The servers last saved from the server-list request (server_net_list). */
    val serverList: MutableList<ServerConfigBean> = CopyOnWriteArrayList(ConfigStore.ServerStore.getServerList())

    val apiRequester: ApiRequester by lazy {
        (AcceleratorApplication.getApplicationLike().component as NetComponent)
            .get(ApiRequesterType::class.java)
            .create(ApiRequester::class.java)
    }

    @JvmField
    val firstLiveData: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }

    @JvmField
    val secondLiveData: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }

    object ServerState {
        private val selected = MutableLiveData<Any?>()

        @JvmStatic
        fun selectedServer(): MutableLiveData<Any?> = selected
    }

    companion object {
        const val STATE_FAILED = -1

        /** The traffic the server last reported (InitMainHttp's). */
        @JvmStatic
        fun trafficData() = ic.InitMainHttp.trafficLazy.value

        /**
         * The server-list request: 0 = not requested, 1 = requested, 2 = answered and saved,
         * STATE_FAILED.
         */
        @JvmField
        val sRequestServerListState = MutableLiveData(0)

        /** Measured speed (ttl) per server resourceID. */
        @JvmField
        val testSpeedResults: MutableMap<Int, Int> = ConcurrentHashMap()

        /** resourceID of the server whose speed was measured last. */
        @JvmField
        val testSpeedChange = MutableLiveData<Int>()

        /** Set once the country list has been loaded. */
        @JvmField
        val countryLoaded = MutableLiveData<Any?>()
    }
}
