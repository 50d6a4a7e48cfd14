/*
 * Handles the search action from a text field for either ProxyAppActivity or StartAppActivity. It
 * hides the soft keyboard and passes the uppercased field text to that activity's filterApps.
 */
package app.proxyapp.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity
import com.valviza.unblock.free.accelerator.top.startapp.StartAppActivity
import java.util.Locale

/**
 * The primary constructor takes Any so one field can hold either activity, while the public
 * constructors limit callers to the two supported types.
 */
class EditorActionHandler private constructor(
    private val activity: Any
) : TextView.OnEditorActionListener {

    constructor(activity: ProxyAppActivity) : this(activity as Any)
    constructor(activity: StartAppActivity) : this(activity as Any)

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (activity) {
            is ProxyAppActivity -> {
                // Only IME_ACTION_SEARCH is consumed by returning true; other actions return false
                // so the view's default handling still runs.
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        // Locale.ROOT keeps casing independent of the device locale, so typed
                        // "chrome" becomes "CHROME" for filterApps.
                        val keyword = v.text.toString().uppercase(Locale.ROOT)
                        activity.filterApps(keyword)
                        true
                    }

                    else -> false
                }
            }

            is StartAppActivity -> {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        val keyword = v.text.toString().uppercase(Locale.ROOT)
                        activity.filterApps(keyword)
                        true
                    }

                    else -> false
                }
            }

            else -> false
        }
    }
}
