/*
 * Drives the email entry step of login. It keeps the typed address free of line breaks, checks it
 * against the platform email pattern, logs analytics and sends a LoginEmailIntent. When the state
 * comes back the send button is restored. On success the keyboard is hidden and
 * EmailVerifyFragment is opened with the address and the source and target pages passed into this
 * element.
 */
package com.vv51.mvbox.login.ue

import android.text.Editable
import android.util.Patterns
import android.view.View
import androidx.databinding.DataBindingUtil
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.mvbox.newlogin.databinding.FragmentLoginEmailBinding
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonElement
import analytics.Analytics
import uistate.UiState
import com.vv51.mvbox.R
import com.vv51.mvbox.util.KeyboardUtil
import rs.EmailVerifyFragment
import rs.LoginEmailFragment
import yg0.TextWatcher2

class LoginEmailElement(
    private val fragment: LoginEmailFragment,
    rootView: View,
    private val sourcePage: String?,
    private val targetPage: String?
) : CommonElement<Any>(fragment, rootView) {
    private lateinit var binding: FragmentLoginEmailBinding

    var verifyEnabled = true

    /**
     * Holds the latest field text with line breaks removed, refreshed on every edit.
     */
    var email = ""

    override fun doSetupView2(elementRootView: View) {
        binding = DataBindingUtil.bind(elementRootView)!!

        binding.titleBar.setStartImageRes(TitleBar.returnIconRes)
        binding.titleBar.setStartViewClickListener { fragment.navigateBack() }

        binding.etEmail.addTextChangedListener(object : TextWatcher2 {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                verifyEnabled = false

                // Drop line breaks from the input
                val content = s.toString().replace("\n", "").also {
                    email = it
                }

                // A shorter result means a line break was stripped, so the text is reset, which
                // reruns this watcher with clean input, and the cursor moves to the end.
                if (content.length != s!!.length) {
                    binding.etEmail.setText(content)
                    binding.etEmail.setSelection(content.length)
                }

                binding.ivClearEdit.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                binding.ivClearEdit.setImageResource(R.drawable.ui_login_icon_inputboxdelete_sun_nor)
                binding.ivClearEdit.isEnabled = true
            }
        })

        // The keyboard opens on the email field as soon as the view is set up.
        KeyboardUtil.showKeyboard(fragment.context, binding.etEmail)

        binding.tvVerify.setOnClickListener { submitEmail() }

        binding.ivClearEdit.setOnClickListener {
            verifyEnabled = false
            // Clearing runs the watcher, which hides the clear icon for the empty field.
            binding.etEmail.setText(null)
        }
    }

    override fun onFirstUiState() {}

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<Any>> {
        return LoginEmailModel()
    }

    override fun onUiStateUpdated(uiState: UiState<Any>) {
        binding.tvVerify.visibility = View.VISIBLE
        binding.pbLoading.visibility = View.GONE
        val intent = uiState.uiIntent as LoginEmailIntent
        if (intent.isSuccess()) {
            KeyboardUtil.hideKeyboard(fragment.context, binding.etEmail)
            // Only success navigates; on failure the field stays for correction and the model
            // shows the error.
            fragment.startFragment(EmailVerifyFragment(intent.email, sourcePage, targetPage))
        }
    }

    private fun submitEmail() {
        verifyEnabled = false
        val email = binding.etEmail.text.toString().trim()
        // The trimmed text must match Patterns.EMAIL_ADDRESS; a mismatch shows a toast, logs the
        // rejected text and sends nothing.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches().not()) {
            ToastUtil.show(R.string.i18n_Email_format_is_incorrect)
            Analytics.logEvent("emailFormatError", email)
            return
        }

        if (FastClickUtil.isFastClick()) return

        Analytics.logEvent("emailLoginAction", email)

        binding.tvVerify.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
        sendIntent(LoginEmailIntent(email))
    }
}
