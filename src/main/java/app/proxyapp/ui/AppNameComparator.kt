/*
 * Orders AppInfo entries by appName with the default-locale Collator, so sorting follows language
 * rules rather than raw char codes.
 */
package app.proxyapp.ui

import com.belvetec.ang.dto.AppInfo
import java.text.Collator
import java.util.Comparator

class AppNameComparator : Comparator<AppInfo> {
    private val collator = Collator.getInstance()
    override fun compare(a: AppInfo, b: AppInfo): Int {
        return collator.compare(a.appName, b.appName)
    }
}
