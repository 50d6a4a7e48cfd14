package rs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ba.UiIntent
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R
import com.vv51.mvbox.login.ue.LoginEditNameElement

/** The sign-up page where a new user enters a nickname (LoginEditNameElement on fragment_login_input_name). */
class LoginInputNameFragment : HostFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_input_name, container, false)
        addUiElement(LoginEditNameElement(this, view))
        return view
    }

    /** Back to the login page beneath. */
    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /** Hands the intent to this page's elements. */
    fun postEvent(intent: UiIntent) {
        dispatchUiIntent(intent)
    }
}
