/*
 * Keeps one main-looper Handler that acts only on messages whose what is 1. For those it gathers
 * the session ID, proxy address and port, ping URL and selection index into JSON and tracks it as
 * a connection timeout event. All other messages are ignored.
 */
package app.ui

import tracking.EventTracker
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.config2.ConfigStore
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import logging.Logger
import org.json.JSONObject

object VpnTimeoutHandler {
    val logger: Logger = Logger.create(VpnTimeoutHandler::class.java.name)

    // Message what == 1 reports a connection timeout together with the current server details
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what==1) {
                val json = JSONObject()
                // A missing store or key yields an empty string, as the ping URL does below.
                json.put("sessionId", ConfigStore.serverStore?.decodeString("server_session_id","") ?: "")
                val address = V2RayConnectHelper.getProxyServerAddress()
                json.put("server_address",address.first)
                json.put("server_port",address.second)
                json.put("pingUrl",V2RayConnectHelper.findSelectedServerConfig()?.pingUrl?:"")
                // Without the store, the selection is recorded as -1.
                json.put("select_link",ConfigStore.serverStore?.decodeInt("server_net_select",-1) ?: -1)
                EventTracker.track("vpn_connect_time_out",json.toString())
            }
        }
    }


}
