package loginui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.mvbox.R
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.conf.Conf
import com.vv51.mvbox.util.sharingactivity.WebPageActivity
import rs.LoginFragment

/**
 * The login page NewLoginActivity opens first (fragment_new_login): back closes the login, the
 * privacy link opens the privacy policy, the phone sign-in opens its page over this one (back returns
 * here). The other sign-in channels' pages are not in the tree.
 */
class LoginWebFragment : LoginFlowListener() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_login, container, false)
        view.findViewById<TitleBar>(R.id.title_bar).apply {
            setStartImageRes(TitleBar.returnIconRes)
            setStartViewClickListener { requireActivity().finish() }
        }
        view.findViewById<View>(R.id.tv_privacy_policy).setOnClickListener {
            val conf = VVApplication.getApplicationLike().serviceFactory.getServiceProvider(Conf::class.java)
            WebPageActivity.openWebPageWithFlag(requireActivity(), conf.privacyPolicyUrl, "", true)
        }
        view.findViewById<View>(R.id.rv_new_login_phone_login).setOnClickListener {
            parentFragmentManager.beginTransaction().replace(id, LoginFragment()).addToBackStack(null).commit()
        }
        return view
    }
}
