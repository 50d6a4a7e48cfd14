package com.belvetec.ang.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.StartServiceParams
import com.belvetec.ang.notification.HeadsUpNotification
import com.vv51.mvbox.R
import flow.TrafficFlowManager
import com.tencent.mmkv.MMKV
import libv2ray.Libv2ray
import libv2ray.V2RayPoint
import libv2ray.V2RayVPNServiceSupportsSet
import logging.Logger
import proxy.AppStorage
import proxy.ProxyConfig
import java.lang.ref.SoftReference

/**
 * Starts the V2Ray core's service, which starts the core (startV2rayPoint) with the intent, and
 * runs the core for it: the selected server's stored config goes to the core (libv2ray: a
 * stand-in, see stubs/libv2ray), the screens are told over the broadcast
 * "com.belvetec.ang.action.activity" (31 started, 32 failed, 11/12 running or not, 41 stopped,
 * 47 the service is gone), and the service takes the screens' messages over
 * "com.belvetec.ang.action.service" (1 state query, 4 stop, 5 restart with the newly selected
 * server; the others are not handled here).
 */
object V2RayServiceManager {

    /** The intent's extra that holds the StartServiceParams. */
    const val EXTRA_PARAMS = "start_service_params"

    private const val TRAFFIC_NOTIFICATION_ID = 1001

    private val mLogger = Logger.createLogger(V2RayServiceManager::class.java)

    private var control: SoftReference<ServiceControl>? = null

    /** The running service, set by its onCreate. */
    val serviceControl: SoftReference<ServiceControl>?
        get() = control

    val v2rayPoint: V2RayPoint = Libv2ray.newV2RayPoint(CoreCallback(), false)

    /** The server the core runs with. */
    var currentConfig: ServerConfig? = null
        private set

    fun startV2Ray(context: Context, params: StartServiceParams) {
        val intent = Intent().setClassName(context.packageName, "com.belvetec.ang.service.TGV2RayProxyOnlyService")
        intent.putExtra(EXTRA_PARAMS, params)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun setServiceControl(serviceControl: SoftReference<ServiceControl>) {
        control = serviceControl
    }

    /**
     * Starts the core with the selected server (SELECTED_SERVER and its raw config, as
     * V2RayConnectHelper.createOrUpdateServer stores them). The params of the intent (user id and
     * token) are not read: what the core does with them is not in the tree.
     */
    fun startV2rayPoint(intent: Intent?) {
        val service = control?.get()?.getService() ?: return
        if (v2rayPoint.isRunning) {
            return
        }
        val guid = ProxyConfig.mainStorage()?.decodeString("SELECTED_SERVER")
        val config = if (guid.isNullOrBlank()) null else ProxyConfig.decodeServerConfig(guid)
        val raw = if (guid.isNullOrBlank()) null
            else MMKV.mmkvWithID("SERVER_RAW", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey())?.decodeString(guid)
        if (config == null || raw.isNullOrBlank()) {
            mLogger.error("startV2rayPoint: no selected server config")
            sendMsg2UI(service, 32)
            return
        }
        val filter = IntentFilter("com.belvetec.ang.action.service")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            service.registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            service.registerReceiver(msgReceiver, filter)
        }
        currentConfig = config
        try {
            v2rayPoint.configureFileContent = CustomV2rayConfig.parseConfig(raw)
            v2rayPoint.domainName = config.v2rayPointDomainAndPort
            v2rayPoint.runLoop(false)
        } catch (e: Exception) {
            mLogger.error(Logger.getStackTraceString(e))
        }
        sendMsg2UI(service, if (v2rayPoint.isRunning) 31 else 32)
    }

    /** Stops the core when its service goes away. */
    fun stopV2rayPoint() {
        val service = control?.get()?.getService() ?: return
        if (v2rayPoint.isRunning) {
            try {
                v2rayPoint.stopLoop()
            } catch (e: Exception) {
                mLogger.error(Logger.getStackTraceString(e))
            }
        }
        sendMsg2UI(service, 41)
        sendMsg2UI(service, 47)
        try {
            service.unregisterReceiver(msgReceiver)
        } catch (e: Exception) {
            mLogger.info("stopV2rayPoint: receiver not registered")
        }
    }

    /**
     * The traffic panel asks for the traffic notice when it shows (show true). Guess: once the
     * day's traffic is used up (TrafficFlowManager), the heads-up notification tells so.
     */
    fun showNotification(context: Context?, show: Boolean) {
        if (!show || context == null || !TrafficFlowManager.isTrafficUsedUp()) {
            return
        }
        HeadsUpNotification(context.applicationContext).showNotification(context.getString(R.string.traffic_day_hint), TRAFFIC_NOTIFICATION_ID)
    }

    private fun sendMsg2UI(context: Context, key: Int) {
        val intent = Intent("com.belvetec.ang.action.activity")
        intent.setPackage(context.packageName)
        intent.putExtra("key", key)
        intent.putExtra("content", "")
        context.sendBroadcast(intent)
    }

    private val msgReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val serviceControl = control?.get() ?: return
            when (intent?.getIntExtra("key", 0)) {
                1 -> sendMsg2UI(serviceControl.getService(), if (v2rayPoint.isRunning) 11 else 12)
                4 -> serviceControl.stopService()
                5 -> {
                    try {
                        v2rayPoint.stopLoop()
                    } catch (e: Exception) {
                        mLogger.error(Logger.getStackTraceString(e))
                    }
                    serviceControl.getService().unregisterReceiver(this)
                    startV2rayPoint(null)
                }
            }
        }
    }

    /** The core's calls to its service go to the running service. */
    private class CoreCallback : V2RayVPNServiceSupportsSet {
        override fun protect(fd: Long): Boolean = control?.get()?.vpnProtect(fd.toInt()) ?: true

        override fun setup(parameters: String): Long {
            control?.get()?.startService(parameters)
            return 0
        }

        override fun shutdown(): Long {
            control?.get()?.stopService()
            return 0
        }
    }
}
