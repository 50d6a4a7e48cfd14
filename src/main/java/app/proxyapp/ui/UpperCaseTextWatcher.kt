/*
 * Re-filters the ProxyAppActivity list after every edit, passing the whole text uppercased with
 * Locale.ROOT; the before and during callbacks do nothing.
 */
package app.proxyapp.ui

import android.text.Editable
import android.text.TextWatcher
import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity
import java.util.Locale

class UpperCaseTextWatcher(private val activity: ProxyAppActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.filterApps(s.toString().uppercase(Locale.ROOT))
    }
}
