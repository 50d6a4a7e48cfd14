package com.belvetec.ang.service

import android.app.Service
import android.os.Message

/** What V2RayServiceManager asks of the service that runs the V2Ray core (TGV2RayProxyOnlyService). */
interface ServiceControl {

    fun getService(): Service

    /** The core's setup call with its parameters. */
    fun startService(parameters: String)

    fun stopService()

    /** Keeps the core's socket out of the VPN. */
    fun vpnProtect(socket: Int): Boolean

    fun isStartForeground(): Boolean

    fun setStartForeground(startForeground: Boolean)

    fun sendMessage(message: Message)
}
