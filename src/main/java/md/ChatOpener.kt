package md

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.ui.ConfigLoader

/**
 * The accelerator's Telegram group (the config's tgGroupAndroid), opened in whatever handles the
 * link, as the praise dialog opens it; nothing happens when no config or no handler is there.
 */
object ChatOpener {

    fun open(activity: Activity) {
        val link = ConfigLoader.api.config?.result?.tgGroupAndroid.orEmpty()
        if (link.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (intent.resolveActivity(activity.packageManager) != null) {
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
