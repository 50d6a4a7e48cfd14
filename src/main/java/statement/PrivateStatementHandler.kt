package statement

import androidx.lifecycle.Observer
import app.dialog.PrivacyStateDialog
import com.valviza.unblock.free.accelerator.top.splash.SplashActivity
import settings.AppSettings

/**
 * The splash screen's privacy statement: while it is still to be shown (true) the statement dialog
 * opens; agreeing stores that it was agreed to and starts the services, rejecting closes the
 * screen. Once agreed (false) the services start at once.
 */
class PrivateStatementHandler(private val activity: SplashActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            val dialog = PrivacyStateDialog()
            dialog.listener = object : PrivacyStateDialog.PrivacyStateListener {
                override fun onAgree() {
                    AppSettings.instance.mmkv.value?.encode("private_statement", false)
                    activity.initServices()
                }

                override fun onReject() {
                    activity.finish()
                }
            }
            dialog.show(activity.supportFragmentManager, PrivacyStateDialog::class.java.canonicalName)
        } else {
            activity.initServices()
        }
    }
}
