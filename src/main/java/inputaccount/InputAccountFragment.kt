package inputaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vv51.mvbox.R
import com.vv51.mvbox.login.ue.LoginEditAccountElement
import session.UserSession
import ui.BaseFragment

/**
 * The sign-up page where a new user picks the account name (LoginEditAccountElement on
 * fragment_login_input_account); it follows the nickname page.
 */
class InputAccountFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_input_account, container, false)
        addUiElement(LoginEditAccountElement(this, view))
        return view
    }

    /** Back to the nickname page beneath. */
    fun goBack() {
        navigateBack()
    }

    /**
     * The account name is accepted. It is the last sign-up page in the tree (no page hosts the
     * birthday and consent elements), so the sign-up ends here: the login is kept and closes.
     */
    fun nextStep(event: AccountVerifiedEvent) {
        UserSession.saveLoginState()
        UserSession.loginSuccess()
    }
}
