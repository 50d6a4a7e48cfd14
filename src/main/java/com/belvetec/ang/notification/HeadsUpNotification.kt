/*
 * Shows a high-priority heads-up notification with caller-supplied text that, when tapped, opens
 * NotificationActivity carrying a URL-encoded JSON payload. Constructing the object registers the
 * notification channel, so showNotification can post on it right away; before Android O the
 * builder's priority stands in for channel importance. Each call builds a fresh launch intent and
 * PendingIntent, then posts under the caller's notificationId, replacing any notification already
 * shown with that id.
 */
package com.belvetec.ang.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.alibaba.fastjson.JSONObject
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.util.SystemUtil
import com.vv51.mvbox.NotificationActivity
import com.vv51.mvbox.R

/**
 * The context defaults to the application object, so instances can be created without the caller
 * supplying one.
 */
class HeadsUpNotification(private val context: Context = AcceleratorApplication.getApplicationLike()) {

    companion object {
        private const val CHANNEL_ID = "traffic_heads_up_notification_channel_id"
        private const val CHANNEL_NAME = "traffic_heads_up_notification_channel_name"
        private const val CHANNEL_DESCRIPTION = "traffic_heads_up_notification_DES"
    }

    private val notificationManager by lazy {
        context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    }

    init {
        createChannel()
    }

    @SuppressLint("WrongConstant")
    private fun createChannel() {
        // Channels exist only from API 26; below it nothing is registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            notificationChannel.setDescription(CHANNEL_DESCRIPTION)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.setShowBadge(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun createLaunchIntent(): Intent {
        val bundle = Bundle()
        bundle.apply {
            putInt("NotifiToID", 1)
            // The JSON is URL-encoded as UTF-8 before being stored, so the receiver must decode it
            // before parsing.
            putString("msg", java.net.URLEncoder.encode(buildPayloadJson(), "UTF-8"))
        }
        return Intent(
            context,
            NotificationActivity::class.java
        ).apply {
            // NEW_TASK is needed when starting an activity from a non-activity context; SINGLE_TOP
            // with CLEAR_TOP reuses an existing NotificationActivity instead of stacking another.
            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            this.addCategory(Intent.CATEGORY_LAUNCHER)
            this.putExtras(bundle)
        }
    }

    private fun buildPayloadJson(): String {
        return JSONObject().apply {
            this["url"] = "https://app.example/wx/m/task/dist/html/index.html?n=1&full=1&nativefrom=1"
        }.toJSONString()
    }

    @SuppressLint("WrongConstant")
    fun showNotification(content: String, notificationId: Int) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent whose
        // extras get overwritten; FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, createLaunchIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, CHANNEL_ID).apply {
                setSmallIcon(R.drawable.icon_notification_small)
                setContentTitle(SystemUtil.getAppName())
                setContentText(content)
                priority = NotificationCompat.PRIORITY_HIGH
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                // The same PendingIntent doubles as the full-screen intent, which together with
                // high importance lets the notification pop up.
                setFullScreenIntent(pendingIntent, true)
            }
        val notification = builder.build()
        notificationManager.notify(notificationId, notification)
    }
}
