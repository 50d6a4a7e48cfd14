/*
 * Shows the signed-in user's nickname and account ID, plus the email when the session has one, on
 * a screen with a back button and an action button. The view model it creates ignores every
 * intent, so all behavior comes from the click handlers wired in doSetupView2. Back asks the
 * fragment to navigate back. The action logs an analytics event, confirms the login in the session
 * and fires the login-OK event.
 */
package com.vv51.mvbox.login.ue

import android.view.View
import androidx.databinding.DataBindingUtil
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.mvbox.R
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.newlogin.databinding.FragmentShowUserBinding
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.mvi.CommonElement
import uistate.UiState
import analytics.Analytics
import rs.UserInfoFragment
import session.UserSession

class ShowUserInfoElement(
    private val fragment: UserInfoFragment,
    rootView: View
) : CommonElement<Any>(fragment, rootView) {

    /**
     * The service provider is looked up on the first read of the eventCenter getter, not when the
     * element is constructed.
     */
    private val eventCenterLazy = lazy {
        VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(EventCenter::class.java)
    }

    private val eventCenter: EventCenter
        get() = eventCenterLazy.value

    private lateinit var binding: FragmentShowUserBinding

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<Any>> {
        return ShowUserInfoModel()
    }

    override fun doSetupView2(elementRootView: View) {
        // The !! throws if the root view has no data binding attached.
        binding = DataBindingUtil.bind(elementRootView)!!
        val userInfo = UserSession.getUserInfo()
        binding.titleBar.setStartImageRes(TitleBar.backIconRes)
        binding.titleBar.setStartViewClickListener { onBackClick(it) }
        val email = UserSession.getEmail()
        // An empty email leaves the email text as the layout defines it.
        if (email.isNotEmpty()) {
            binding.tvEmail.text = "${ResourceUtil.getString(R.string.i18n_Mail)}  $email"
        }
        binding.tvNickname.text = userInfo?.nickName
        // Without session user info, the template renders the ID as the text null after the label.
        binding.tvCode.text = "${ResourceUtil.getString(R.string.i18n_Account_ID)}  ${userInfo?.userId}"
        // The email is captured at setup, so the action logs the value read then, even if the
        // session changes later.
        binding.tvAction.setOnClickListener { onActionClick(email, it) }
    }

    override fun onFirstUiState() {
    }

    override fun onUiStateUpdated(uiState: UiState<Any>) {
    }

    private fun onBackClick(view: View) {
        fragment.navigateBack()
    }

    private fun onActionClick(email: String, view: View) {
        Analytics.logEvent("showUserInfo", email)
        UserSession.confirmLogin()
        eventCenter.fireEvent(EventId.eLoginOk, null)
    }
}
