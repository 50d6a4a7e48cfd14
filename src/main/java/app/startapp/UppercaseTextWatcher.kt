/*
 * After every edit, upper-cases the whole current text and passes it to
 * StartAppActivity.filterApps; the other two callbacks do nothing.
 */
package app.startapp

import android.text.Editable
import android.text.TextWatcher
import com.valviza.unblock.free.accelerator.top.startapp.StartAppActivity
import java.util.Locale

class UppercaseTextWatcher(val activity: StartAppActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val inputtedText = s.toString()
        // Locale.ROOT keeps the casing the same whatever the device language is set to.
        val uppercaseText = inputtedText.uppercase(Locale.ROOT)
        activity.filterApps(uppercaseText)
    }
}
