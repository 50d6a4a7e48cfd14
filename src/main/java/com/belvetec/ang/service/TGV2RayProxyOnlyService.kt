/*
 * Android service that runs the V2Ray core without a VPN interface. On create it registers itself
 * with V2RayServiceManager, each start command asks the manager to start the core, and destroy
 * stops it. Binding, startService and foreground handling do nothing.
 */
package com.belvetec.ang.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Message
import logging.Logger
import java.lang.ref.SoftReference

class TGV2RayProxyOnlyService : Service(), ServiceControl {
    private val mLogger = Logger.createLogger(TGV2RayProxyOnlyService::class.java)

    /**
     * Unsupported
     */
    override fun startService(parameters: String) {}

    override fun stopService() {
        stopSelf()
    }

    override fun vpnProtect(socket: Int) = true

    override fun onCreate() {
        super.onCreate()
        mLogger.info("onCreate")
        // The soft reference lets the service be reclaimed even while the manager holds it.
        V2RayServiceManager.setServiceControl(SoftReference( this ))
    }

    /**
     * Unsupported
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        mLogger.info("onDestroy")
        super.onDestroy()
        V2RayServiceManager.stopV2rayPoint()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            V2RayServiceManager.startV2rayPoint(intent)
        } catch (e: Exception) {
            mLogger.error(Logger.getStackTraceString(e))
        }

        return Service.START_STICKY
    }




    /**
     * 获取Service
     *
     * @return
     */
    override fun getService(): Service {
        return this
    }

    /**
     * 判断是否运行在前台
     *
     * @return
     */
    override fun isStartForeground(): Boolean {
        return false
    }

    /**
     * 设置是否前台运行时回调
     */
    override fun setStartForeground(startForeground: Boolean) {

    }
    override fun sendMessage(message: Message) {}
}
