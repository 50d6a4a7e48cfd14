/*
 * Maps an IBinder to an OpenDeviceIdentifierService: a local interface under that descriptor is
 * reused, otherwise OpenDeviceIdentifierProxy wraps the binder.
 */
package id

import android.os.IBinder

internal object OpenDeviceIdBinderMapper : (IBinder) -> OpenDeviceIdentifierService {

    override fun invoke(binder: IBinder): OpenDeviceIdentifierService {
        val iInterface =
            binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")

        return if (iInterface != null && iInterface is OpenDeviceIdentifierService) {
            iInterface
        } else {
            OpenDeviceIdentifierProxy(binder)
        }
    }
}
