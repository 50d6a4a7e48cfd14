/*
 * Drives the nickname screen shown during login. It binds the layout and strips line breaks from
 * typed text. It keeps the input frame, hint, clear icon and error line styled for focus, content
 * and error states, and it checks the trimmed name before sending an EditNameIntent. The result
 * comes back through onUiStateUpdated, which restores the button; on success it writes the name
 * into the cached UserSession user and posts NameUpdatedIntent to the fragment, and on failure it
 * reuses showError. binding is set in doSetupView2, so every other method assumes setup has
 * already run.
 */
package com.vv51.mvbox.login.ue

import android.text.Editable
import android.view.View
import androidx.databinding.DataBindingUtil
import com.obleria.base.model.UserInfo
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.newlogin.databinding.FragmentLoginInputNameBinding
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.mvi.CommonElement
import uistate.UiState
import com.vv51.mvbox.R
import rs.LoginInputNameFragment
import rs.NameUpdatedIntent
import session.UserSession
import yg0.TextWatcher2

class LoginEditNameElement(
    private val fragment: LoginInputNameFragment,
    rootView: View
) : CommonElement<UserInfo>(fragment, rootView) {
    lateinit var binding: FragmentLoginInputNameBinding

    override fun doSetupView2(elementRootView: View) {
        binding = DataBindingUtil.bind(elementRootView)!!

        binding.titleBar.setStartImageRes(TitleBar.returnIconRes)
        binding.titleBar.setStartViewClickListener {
            fragment.navigateBack()
        }

        binding.tvUserName.addTextChangedListener(object : TextWatcher2 {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Drop line breaks from the input
                val content = s.toString().replace("\n", "")
                // A length change means a line break was removed: "Ann\nB" (5 characters) becomes
                // "AnnB" (4), so the field is reset and the cursor is put at 4. The reset fires
                // this watcher again with clean text, where the lengths match, so it does not
                // loop.
                if (content.length != s!!.length) {
                    binding.tvUserName.setText(content)
                    binding.tvUserName.setSelection(content.length)
                }
                binding.ivClearEdit.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                // The floating hint hides only when the field is both empty and unfocused.
                binding.tvUserNameHint.visibility =
                    if (s.isEmpty() && binding.tvUserName.hasFocus().not()) View.GONE
                    else View.VISIBLE
                binding.flEdit.setBackgroundResource(
                    if (binding.tvUserName.hasFocus()) R.drawable.shape_radius_4_00386f
                    else R.drawable.shape_radius_4_dadbda
                )
                // Any edit clears the red error look that showError applied.
                binding.tvUserNameHint.setTextColor(ResourceUtils.getColor(R.color.color_747474))
                binding.tvSign.visibility = View.GONE
                binding.ivClearEdit.setImageResource(R.drawable.ui_login_icon_inputboxdelete_sun_nor)
                binding.ivClearEdit.isEnabled = true
            }
        })
        binding.tvUserName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvUserNameHint.visibility = View.VISIBLE
                binding.flEdit.setBackgroundResource(R.drawable.shape_radius_4_00386f)
            } else {
                binding.flEdit.setBackgroundResource(R.drawable.shape_radius_4_dadbda)
                if (binding.tvUserName.text.isEmpty())
                    binding.tvUserNameHint.visibility = View.GONE
            }
        }

        // Prefills the saved nickname, and the setText runs the watcher so the icons and hint
        // match it.
        val userInfo = UserSession.getUserInfo()!!
        if (StringUtils.isEmpty(userInfo.nickName).not())
            binding.tvUserName.setText(userInfo.nickName)

        binding.tvNextStep.setOnClickListener { submitName() }

        binding.ivClearEdit.setOnClickListener { binding.tvUserName.setText("") }
    }

    private fun submitName() {
        // The name is trimmed, so a name of only spaces fails as empty, and the 30 limit counts
        // characters after trimming.
        val name = binding.tvUserName.text!!.toString().trim()
        if (name.isEmpty()) {
            showError(R.string.name_not_empty)
            return
        }
        if (name.length > 30) {
            showError(R.string.choose_name_max_length)
            return
        }
        // This check comes after the length checks, so their errors still show on rapid taps and
        // only the send is throttled.
        if (FastClickUtil.isFastClick()) return
        // The button is hidden while the request runs and comes back in onUiStateUpdated.
        binding.tvNextStep.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
        sendIntent(EditNameIntent(name))
    }

    private fun showError(messageRes: Int) {
        binding.flEdit.setBackgroundResource(R.drawable.shape_radius_4_dc373c)
        binding.tvUserNameHint.setTextColor(ResourceUtils.getColor(R.color.color_dc373c))
        binding.ivClearEdit.setImageResource(R.drawable.ui_login_icon_warning_nor)
        binding.ivClearEdit.isEnabled = false
        binding.tvSign.setText(messageRes)
        binding.tvSign.visibility = View.VISIBLE
    }

    override fun onFirstUiState() {}

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<UserInfo>> {
        return LoginEditNameModel()
    }

    override fun onUiStateUpdated(uiState: UiState<UserInfo>) {
        binding.tvNextStep.visibility = View.VISIBLE
        binding.pbLoading.visibility = View.GONE
        val intent = uiState.uiIntent as EditNameIntent
        if (intent.isSuccess()) {
            // Updates the cached user and persists it before telling the fragment the name
            // changed.
            val userInfo = UserSession.getUserInfo()!!
            userInfo.nickName = intent.name
            UserSession.saveUserInfo()

            fragment.postEvent(NameUpdatedIntent())
        } else {
            // Any failed request is shown as the name being unavailable.
            showError(R.string.name_not_available)
        }
    }
}
