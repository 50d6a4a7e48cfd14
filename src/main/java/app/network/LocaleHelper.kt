/*
 * Turns the stored language index into a language code, or applies the matching locale both as the
 * process default and to the given Resources.
 */
package app.network

import android.content.res.Resources
import app.config2.ConfigStore
import java.util.Locale

object LocaleHelper {
    fun getLanguageCode(): String = when (ConfigStore.LanguageSettings.getLanguageIndex()) {
        5 -> "ru"
        6 -> "fa"
        7 -> "bn"
        8 -> "am"
        9 -> "ar"
        else -> "en"
    }

    fun applyLocale(resources: Resources) {
        // Index 4 sets English, and 5 to 9 set the listed locales. Any other index leaves the
        // locale untouched, while getLanguageCode falls back to en for those same indexes.
        val locale: Locale? = when (ConfigStore.LanguageSettings.getLanguageIndex()) {
            4 -> Locale.ENGLISH
            5 -> Locale("ru", "RU")
            6 -> Locale("fa", "FA")
            7 -> Locale("bn", "BN")
            8 -> Locale("am", "AM")
            9 -> Locale("ar", "AR")
            else -> null
        }
        if (locale != null) {
            Locale.setDefault(locale)
            resources.configuration.setLocale(locale)
            // Pushes the changed configuration so that later resource lookups use the new locale.
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        }
    }
}
