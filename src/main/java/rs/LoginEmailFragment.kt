package rs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vv51.mvbox.R
import com.vv51.mvbox.login.ue.LoginEmailElement
import ui.BaseFragment

/**
 * The e-mail sign-in page (LoginEmailElement on fragment_login_email): the address is checked and a
 * code sent to it; the code page follows. The arguments "sourcePage"/"targetPage" go on to it.
 */
class LoginEmailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_email, container, false)
        addUiElement(LoginEmailElement(this, view, arguments?.getString("sourcePage"), arguments?.getString("targetPage")))
        return view
    }
}
