/*
 * Starts the VPN in one of two ways, chosen by restart. With restart set, it asks the service side
 * to restart through an in-app broadcast with key 5; otherwise it starts V2Ray directly with the
 * user id and token id.
 */
package app.v2ray.connect

import android.content.Context
import android.content.Intent
import com.belvetec.ang.dto.StartServiceParams
import com.belvetec.ang.service.V2RayServiceManager
import app.network.getTokenId
import app.network.getUserId

internal class VpnServiceStartAction(private val restart: Boolean, private val context: Context) {
    fun run() {
        if (restart) {
            try {
                val intent = Intent().apply {
                    action = "com.belvetec.ang.action.service"
                    setPackage(
                        context.applicationContext.packageName
                    )
                    putExtra("key", 5)
                    putExtra("content", "")
                }
                // A send failure is only printed, so the caller gets no signal.
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            V2RayServiceManager.startV2Ray(
                context,
                StartServiceParams(
                    getUserId(),
                    getTokenId(),
                )
            )
        }
    }
}
