/*
 * Sends a broadcast with action com.belvetec.ang.action.activity, key 31 and empty content,
 * limited by setPackage to this app's own receivers. Nothing is sent when there is no application
 * instance, and a failure to send is only printed.
 */
package app.v2ray.connect

import android.content.Intent
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication

/**
 * 发送测速广播
 */
internal class SpeedTestBroadcastAction() {
    fun run() {
        AcceleratorApplication.getApplicationLike()?.let { application ->
            try {
                val intent = Intent().apply {
                    action = "com.belvetec.ang.action.activity"
                    setPackage(
                        application.applicationContext.packageName
                    )
                    putExtra("key", 31)
                    putExtra("content", "")
                }
                application.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
