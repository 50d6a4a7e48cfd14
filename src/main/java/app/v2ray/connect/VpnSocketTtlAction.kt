/*
 * Checks that the selected server's proxy address accepts a socket connection before the VPN
 * service is started. An empty host, a zero port or a 9999 result from PingTester.testSpeedSocket
 * goes to connectVpnSocketTtlStep with a reason. Any other result starts VpnServiceStartAction on
 * the main dispatcher with the same restart flag.
 */
package app.v2ray.connect

import android.content.Context
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.PingTester

internal class VpnSocketTtlAction(
    private val scope: CoroutineScope,
    private val restart: Boolean,
    private val context: Context,
) {
    fun run() {
        scope.apply {
            V2RayConnectHelper.LogInstance.info("connect_vpn_socket_ttl:mCurrentServerId=:${V2RayConnectHelper.selectedResourceId}")
            val proxyServerAddress = V2RayConnectHelper.getProxyServerAddress()
            when {
                proxyServerAddress.first.isEmpty() -> {
                    V2RayConnectHelper.connectVpnSocketTtlStep("address=null", this)
                }

                proxyServerAddress.second == 0 -> {
                    V2RayConnectHelper.connectVpnSocketTtlStep("port=null", this)
                }

                else -> {
                    // The socket test runs synchronously on the caller's thread inside run; only
                    // the service start is moved to Dispatchers.Main.
                    val mPair = PingTester.testSpeedSocket(
                        proxyServerAddress.first,
                        proxyServerAddress.second
                    )
                    V2RayConnectHelper.LogInstance.info("connect_vpn_socket_ttl:socket_result=$mPair")
                    if (mPair.first == 9999) {
                        V2RayConnectHelper.connectVpnSocketTtlStep("connect_fail: ${mPair.second}", this)
                    } else {
                        launch(Dispatchers.Main) {
                            VpnServiceStartAction(restart, context).run()
                        }
                    }
                }
            }
        }
    }

}
