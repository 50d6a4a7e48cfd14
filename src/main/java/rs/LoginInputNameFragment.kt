package rs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ba.UiIntent
import com.vv51.mvbox.R
import com.vv51.mvbox.login.ue.LoginEditNameElement
import inputaccount.InputAccountFragment
import ui.BaseFragment

/**
 * The sign-up page where a new user enters a nickname (LoginEditNameElement on fragment_login_input_name);
 * once the name is taken, the account name page follows.
 */
class LoginInputNameFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_input_name, container, false)
        addUiElement(LoginEditNameElement(this, view))
        return view
    }

    /** A saved name opens the account name page; other intents go to this page's elements. */
    fun postEvent(intent: UiIntent) {
        if (intent is NameUpdatedIntent) {
            startFragment(InputAccountFragment())
        } else {
            dispatchUiIntent(intent)
        }
    }
}
