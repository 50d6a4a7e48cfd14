/*
 * Maps an IBinder to a c_2: a local interface registered under the YandexAdvIdInterface descriptor
 * is returned when it is a c_2, otherwise YandexAdvIdProxy wraps the binder.
 */
package id

import android.os.IBinder

internal object YandexAdvIdBinderMapper : (IBinder) -> com.yandex.metrica.identifiers.impl.c_2 {

    override fun invoke(binder: IBinder): com.yandex.metrica.identifiers.impl.c_2 {
        val iInterface =
            binder.queryLocalInterface("com.yandex.android.advid.service.YandexAdvIdInterface")

        return if (iInterface != null && iInterface is com.yandex.metrica.identifiers.impl.c_2) {
            iInterface
        } else {
            YandexAdvIdProxy(binder)
        }
    }
}
