package rs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vv51.mvbox.R
import com.vv51.mvbox.login.ue.EmailVerifyElement
import ui.BaseFragment

/**
 * The code page of the e-mail sign-in (EmailVerifyElement on fragment_email_verify): the code sent
 * to [email] is entered and checked; a new user goes on to the sign-up pages. The pages it came
 * from and leads to are the sign-in's channel and channel id in its report.
 */
class EmailVerifyFragment @JvmOverloads constructor(
    email: String = "",
    sourcePage: String? = null,
    targetPage: String? = null
) : BaseFragment() {

    init {
        if (email.isNotEmpty()) {
            arguments = Bundle().apply {
                putString(KEY_EMAIL, email)
                putString(KEY_SOURCE, sourcePage)
                putString(KEY_TARGET, targetPage)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_email_verify, container, false)
        val args = arguments
        addUiElement(
            EmailVerifyElement(
                this, args?.getString(KEY_EMAIL) ?: "", view,
                args?.getString(KEY_SOURCE), args?.getString(KEY_TARGET)
            )
        )
        return view
    }

    private companion object {
        const val KEY_EMAIL = "email"
        const val KEY_SOURCE = "sourcePage"
        const val KEY_TARGET = "targetPage"
    }
}
