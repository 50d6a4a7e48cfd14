package verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R
import com.vv51.mvbox.login.ue.ImageCodeElement

/**
 * The picture-code check a login request may ask for (the reply's verify type): ImageCodeElement on
 * fragment_login_image_code; once the code passes, [successAction] retries what asked for it.
 */
class VerifyRequiredEvent(
    private val verifyType: String,
    private val successAction: Runnable?
) : HostFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_image_code, container, false)
        addUiElement(ImageCodeElement(this, verifyType, view))
        return view
    }

    fun getSuccessAction(): Runnable? = successAction

    /** Back to the login page beneath. */
    fun finishPage() {
        parentFragmentManager.popBackStack()
    }
}
