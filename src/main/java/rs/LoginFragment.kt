package rs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vv51.mvbox.R
import com.vv51.mvbox.login.ue.LoginPhoneElement
import ui.BaseFragment
import verify.VerifyRequiredEvent

/**
 * The phone sign-in page (LoginPhoneElement on fragment_login_phone): an SMS code is sent to the
 * number and checked; the arguments "sourcePage"/"targetPage" are the sign-in's channel in its report.
 */
class LoginFragment : BaseFragment() {

    private var element: LoginPhoneElement? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_phone, container, false)
        element = LoginPhoneElement(this, view, arguments?.getString("sourcePage"), arguments?.getString("targetPage"))
        addUiElement(element!!)
        return view
    }

    /** Back to the login page beneath. */
    fun goBack() {
        navigateBack()
    }

    /** The check a reply asked for (the picture code) opens over this page; passing it retries the request. */
    fun requestVerify(event: VerifyRequiredEvent) {
        startFragment(event)
    }

    /** The country code picked on the list this page opened (NewLoginActivity hands each result on). */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        element?.onActivityResult(requestCode, resultCode, data)
    }
}
