/*
 * Pushes user identifiers into both the Firebase Crashlytics SDK and the native Crashlytics bridge
 * so the two reporters carry the same tags; setupCrashlytics initialises the native side before it
 * sets any key on it.
 */
package app.crashlytics

import app.config2.ConfigStore
import device.DeviceUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.firebase.crashlytics.CrashlyticsNative

object CrashlyticsHelper {

    fun setupCrashlytics() {
        CrashlyticsNative.init()
        FirebaseCrashlytics.getInstance().setCustomKey("userId", "${ConfigStore.UserStore.getUserId()}")
        CrashlyticsNative.SetCustomKey("userId", "${ConfigStore.UserStore.getUserId()}")
        setUserIdCrashlytics()
    }



    /**
     * Sets the user id from DeviceUtils, which is a different source from the ConfigStore value
     * stored under the "userId" custom key.
     */
    fun setUserIdCrashlytics() {
        FirebaseCrashlytics.getInstance().setUserId(DeviceUtils.getUserId(AcceleratorApplication.instance))
        CrashlyticsNative.setUserId(DeviceUtils.getUserId(AcceleratorApplication.instance))
    }
}
