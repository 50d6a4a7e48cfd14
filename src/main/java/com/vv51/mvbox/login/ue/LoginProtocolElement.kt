/*
 * Shows the protocol-consent step of login and sends the user on once the model accepts. Tapping
 * next step hides the button, shows a progress bar and sends an UpdateProtocolIntent to
 * LoginProtocolModel. Any returned state restores the button and spinner. Only a successful intent
 * moves on to the avatar editing page and completes the session login. Two TextViews get formatted
 * consent text whose terms and privacy policy titles become clickable spans that open the
 * configured URLs.
 */
package com.vv51.mvbox.login.ue

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.obleria.base.model.UserInfo
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.ClickUtils
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.conf.Conf
import com.vv51.mvbox.util.mvi.CommonElement
import com.vv51.mvbox.util.sharingactivity.WebPageActivity
import com.vv51.mvbox.R
import router.ServiceRouter
import ui.BaseFragment
import session.UserSession
import uistate.UiState

class LoginProtocolElement(
    private val fragment: BaseFragment,
    rootView: View
) : CommonElement<UserInfo>(fragment, rootView) {
    /**
     * Null until doSetupView2 runs; later callbacks dereference these views with !!, so setup must
     * precede any click or state update.
     */
    private var nextStepView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var titleBar: TitleBar? = null

    override fun doSetupView2(elementRootView: View) {
        nextStepView = elementRootView.findViewById(R.id.tv_next_step)
        loadingBar = elementRootView.findViewById(R.id.pb_loading)
        titleBar = elementRootView.findViewById(R.id.title_bar)
        titleBar!!.setStartImageRes(TitleBar.backIconRes)
        titleBar!!.setStartViewClickListener {
            navigateBack(it)
        }
        nextStepView!!.setOnClickListener {
            onNextStepClick(it)
        }

        // The police_two text is formatted with the terms and privacy policy titles, and each
        // title is then located in the result and made clickable.
        val linksTvTwo = elementRootView.findViewById<TextView>(R.id.protocol_two_tv)
        val verifyPhoneTv = StringFormatUtil.getString(R.string.terms)
        val privacyPolicyTv = StringFormatUtil.getString(R.string.privacy_policy)
        val linksTextTwo = StringFormatUtil.formatString(
            R.string.police_two,
            verifyPhoneTv,
            privacyPolicyTv
        )
        linkifyTerms(arrayOf(verifyPhoneTv, privacyPolicyTv), linksTextTwo, linksTvTwo)

        // Only the privacy policy is linked here; privacyPolicyTv holds the same resource string
        // used in the format call, so indexOf locates it.
        val linksTvThree = elementRootView.findViewById<TextView>(R.id.protocol_three_tv)
        val linksTextThree = StringFormatUtil.formatString(
            R.string.police_three,
            StringFormatUtil.getString(R.string.privacy_policy)
        )
        linkifyTerms(arrayOf(privacyPolicyTv), linksTextThree, linksTvThree)
    }

    // Makes every linked text inside totalText a clickable span
    private fun linkifyTerms(linkedTexts: Array<String>, totalText: String, tv: TextView) {
        // Each span covers the first occurrence of its title, so a title that appears twice is
        // linked only once.
        val spannableString = SpannableString(totalText)
        linkedTexts.forEach {
            spannableString.setSpan(
                PolicyLinkSpan(it),
                totalText.indexOf(it, ignoreCase = false),
                totalText.indexOf(it, ignoreCase = false) + it.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, ClickableSpan.onClick would never receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = spannableString
    }

    override fun onFirstUiState() {
    }

    /**
     * Every update ends the loading display, success or not, so the user can tap again; the cast
     * requires the state's intent to be an UpdateProtocolIntent.
     */
    override fun onUiStateUpdated(uiState: UiState<UserInfo>) {
        nextStepView!!.visibility = View.VISIBLE
        loadingBar!!.visibility = View.GONE
        (uiState.uiIntent as UpdateProtocolIntent).also {
            if (it.isSuccess) {
                jumpNextPage()
            }
        }
    }

    /**
     * Requires user info to be present. It opens the avatar editing page first, then saves the
     * login state and runs loginSuccess.
     */
    private fun jumpNextPage() {
        UserSession.apply {
            getUserInfo()!!
            ServiceRouter.navigate(fragment.requireActivity(), "/personal/edit_avatar_activity")
            saveLoginState()
            //执行登陆成功需要处理的事情
            loginSuccess()
        }
    }

    private fun navigateBack(view: View) = fragment.navigateBack()

    /**
     * Hiding the button blocks repeated taps while the request runs; the click is reported to
     * StatManager under this class's name.
     */
    private fun onNextStepClick(view: View) {
        nextStepView!!.visibility = View.GONE
        loadingBar!!.visibility = View.VISIBLE
        com.vv51.mvbox.stat.StatManager.getInstance().reportClick(LoginProtocolElement::class.java.name)
        sendIntent(UpdateProtocolIntent())
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<UserInfo>> {
        return LoginProtocolModel()
    }

    /**
     * Chooses its URL by comparing the title with the privacy_policy string; any other title opens
     * the terms URL from Conf in the current activity.
     */
    class PolicyLinkSpan(private val title: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Ignores rapid repeated taps.
            if (ClickUtils.isFastClick()) return
            val conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf::class.java)
            val url: String
            if (title == StringFormatUtil.getString(R.string.privacy_policy)) {
                url = conf.getPrivacyPolicyUrl()
                WebPageActivity.openWebPageDefault(VVApplication.getApplicationLike().currentActivity, null, url)
            } else {
                url = conf.getTermsUrl()
                WebPageActivity.openWebPageDefault(VVApplication.getApplicationLike().currentActivity, null, url)
            }
        }

        /**
         * Draws the link in a fixed color with the underline removed.
         */
        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            paint.color = ResourceUtils.getColor(R.color.color_0064e0)
            paint.isUnderlineText = false
        }
    }
}
