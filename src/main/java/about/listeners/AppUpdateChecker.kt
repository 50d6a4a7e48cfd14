/*
 * Asks the Play Core update service whether a newer build is available and can launch its update
 * flow. checkForUpdate creates an AppUpdateManager, keeps it in updateManager and attaches an
 * AppUpdateInfoListener to the info task's success; the listener gets this checker, showUi and the
 * activity. startUpdate reuses whatever info updateResult already holds, and otherwise runs a
 * fresh check with showUi set to true.
 */
package about.listeners

import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import logging.Logger
import com.valviza.unblock.free.accelerator.top.app.update.AppUpdateInfoListener

class AppUpdateChecker {
    val logger = Logger.getLogger(AppUpdateChecker::class.java.name)
    val updateResult = MutableLiveData<AppUpdateInfo?>()
    var updateManager: AppUpdateManager? = null

    fun checkForUpdate(activity: BaseFragmentActivity, showUi: Boolean) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        updateManager = appUpdateManager
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener(AppUpdateInfoListener(this, showUi, activity))
    }

    fun startUpdate(activity: BaseFragmentActivity) {
        if (updateResult.value != null) {
            updateResult.value?.let {
                // The non-null assertion throws if updateResult was filled while updateManager is
                // still null. Here 1 is the update type and 2 is the request code the activity
                // receives back with the flow's result.
                updateManager!!.startUpdateFlowForResult(it, 1, activity, 2)
            }
        } else {
            checkForUpdate(activity, true)
        }
    }
}
