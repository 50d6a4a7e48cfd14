/*
 * Drives the email code verification screen: it binds the views, feeds typed codes and resend
 * requests to EmailVerifyModel as intents, and reacts to the resulting UI states. A resend success
 * restarts a 60-second countdown that hides the retry action; a verify success stops it, reports
 * the login, and either sends a new user to name entry or saves a returning user's info. The
 * binding is set in doSetupView2, so the timer and state callbacks assume that has run first.
 */
package com.vv51.mvbox.login.ue

import android.text.Editable
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.obleria.base.model.InsBaseData
import com.obleria.base.model.UserInfo
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.mvbox.newlogin.databinding.FragmentEmailVerifyBinding
import com.vv51.mvbox.stat.StatReporter4
import com.vv51.mvbox.util.NetworkUtils
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.SmsCountDownTimer
import com.vv51.mvbox.util.mvi.CommonElement

import analytics.Analytics

import uistate.UiState

import com.vv51.mvbox.R

import com.vv51.mvbox.util.KeyboardUtil

import rs.EmailVerifyFragment
import rs.LoginInputNameFragment

import session.UserSession

import yg0.TextWatcher2

class EmailVerifyElement(private val fragment: EmailVerifyFragment,
                         private val email: String,
                         rootView: View,
                         private var channel: String?,
                         private var channelId: String?) : CommonElement<Any>(fragment, rootView) {

    // region Common

    private lateinit var binding: FragmentEmailVerifyBinding

    /**
     * Holds the latest field text with newlines removed, updated by the watcher.
     */
    var verifyCode = ""
    /**
     * Cleared to false by each input handler here.
     */
    var manualInput = true

    // region 倒计时

    private val countdownTimer = object : SmsCountDownTimer(60000, 1000) {
        // Also called directly after a successful verify, so the retry action reappears at once.
        override fun onFinish() {
            binding.tvRetryHint.text = ResourceUtil.getString(R.string.i18n_Didn_t_receive_it_)
            binding.tvRetryAction.visibility = View.VISIBLE
            binding.tvRetryAction.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left, truncated: 45,300 ms remaining shows 45.
            binding.tvRetryHint.text = ResourceUtil.getString(R.string.i18n_Didn_t_receive_it_Resend_s1_, (millisUntilFinished / 1000).toString())
            binding.tvRetryAction.visibility = View.GONE
            binding.tvRetryAction.isEnabled = false
        }
    }

    // endregion

    private fun onStartClick(view: View) {
        fragment.navigateBack()
    }

    override fun doSetupView2(elementRootView: View) {
        // The non-null assertion throws if the root view has no data binding.
        binding = DataBindingUtil.bind(elementRootView)!!

        with(binding) {
            titleBar.setStartImageRes(TitleBar.returnIconRes)
            titleBar.setStartViewClickListener { onStartClick(it) }

            etEmailVerify.addTextChangedListener(object : TextWatcher2 {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    manualInput = false
                    var content = s.toString()
                    // Strips newlines; if any were removed, the text is rewritten and the cursor
                    // moved to the end. For "1234\n" the lengths 4 and 5 differ, so setText runs
                    // and fires this watcher again with "1234", where the lengths match and it
                    // stops.
                    content = content.replace("\n", "")
                    verifyCode = content
                    val length = content.length
                    if (length != s!!.length) {
                        etEmailVerify.setText(content)
                        etEmailVerify.setSelection(content.length)
                    }

                    // The clear icon shows only while the field has text.
                    ivClearEdit.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                    ivClearEdit.setImageResource(R.drawable.ui_login_icon_inputboxdelete_sun_nor)
                    ivClearEdit.isEnabled = true
                }
            })

            KeyboardUtil.showKeyboard(fragment.context, etEmailVerify)

            tvVerify.setOnClickListener {
                onVerifyClick(it)
            }

            ivClearEdit.setOnClickListener {
                onClearClick(it)
            }

            tvRetryAction.setOnClickListener {
                onRetryClick(it)
            }
        }
    }

    // endregion

    // region View Models

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<Any>> {
        return EmailVerifyModel()
    }

    override fun onUiStateUpdated(uiState: UiState<Any>) {
        if (uiState.uiIntent is LoginEmailIntent) {
            val loginIntent = uiState.uiIntent as LoginEmailIntent
            if (loginIntent.isSuccess) {
                countdownTimer.cancel()
                // Cancelling before starting makes an already running countdown restart from 60
                // seconds.
                countdownTimer.start()
            }
        } else {
            // Any state not from a resend is read as a verify result; the button returns and the
            // spinner hides before success is checked, so a failed attempt can be retried.
            binding.tvVerify.visibility = View.VISIBLE
            binding.pbLoading.visibility = View.GONE
            val verifyIntent = uiState.uiIntent as EmailVerifyIntent
            binding.tvVerify.visibility = View.VISIBLE
            binding.pbLoading.visibility = View.GONE
            if (verifyIntent.isSuccess) {
                StatReporter4.reportLogin(channel, channelId, 4)
                countdownTimer.run {
                    cancel()
                    onFinish()
                }
                val data = uiState.data as InsBaseData<UserInfo>
                // A null flag counts as a returning user.
                if (data.newRegistFlag == true) {
                    Analytics.logEvent("newUser", email)
                    UserSession.updateUserInfo(data, false)
                    UserSession.setEmail(email)
                    KeyboardUtil.hideKeyboard(fragment.context, binding.etEmailVerify)
                    fragment.startFragment(LoginInputNameFragment())
                } else {
                    Analytics.logEvent("oldUser", email)
                    UserSession.saveUserInfo(data)
                    UserSession.setEmail(email)
                }
            }
        }
    }

    override fun onFirstUiState() {
        // ignore
    }

    // endregion

    private fun onVerifyClick(btnVerify: View) {
        manualInput = false
        // Submission reads the trimmed field text, not verifyCode.
        val mailCaptcha: String = binding.etEmailVerify.text.toString().trim()
        submitCode(email, mailCaptcha)
    }

    private fun onClearClick(view: View) {
        manualInput = false
        // Clearing fires the watcher, which empties verifyCode and hides the clear icon.
        binding.etEmailVerify.setText(null)
    }

    private fun onRetryClick(view: View) {
        manualInput = false
        resendCode()
    }

    // region Lifecycle methods

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Stopping the timer on destroy keeps its callbacks from writing to the discarded
            // binding.
            countdownTimer.cancel()
        }
    }

    // endregion

    // region Business

    private fun submitCode(email: String, emailCaptcha: String) {
        // This is logged before the fast-click check, so throttled taps are logged too.
        Analytics.logEvent("emailVerify", email)
        if (NetworkUtils.isFastClick()) {
            return
        }
        // The spinner replaces the button until onUiStateUpdated restores it.
        binding.tvVerify.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
        sendIntent(EmailVerifyIntent(email, emailCaptcha))
    }

    private fun resendCode() {
        Analytics.logEvent("retrySendCode", email)
        if (NetworkUtils.isFastClick()) {
            return
        }
        // Asks the model to send a new code; a successful reply restarts the countdown.
        sendIntent(LoginEmailIntent(email))
    }

    // endregion

}
