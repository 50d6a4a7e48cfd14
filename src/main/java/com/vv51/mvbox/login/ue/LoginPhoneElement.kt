/*
 * Runs a login screen where the user enters a phone number and an SMS code, and it turns taps into
 * SendCodeIntent and PhoneLoginIntent for a LoginPhoneModel. Results come back through
 * onUiStateUpdated, which uses the intent type to choose the branch. That branch either starts the
 * 60-second resend countdown, finishes a login, asks the fragment for verification on ret code
 * 1028 with a callback that repeats the request, or shows an error toast. The countdown and the
 * phone field's text watcher share control of the send button. binding is set in doSetupView2 and
 * must exist before any other method touches views.
 */
package com.vv51.mvbox.login.ue

import session.UserSession
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obleria.base.model.InsBaseData
import com.obleria.base.model.UserInfo
import com.tencent.mmkv.MMKV
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.SystemUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.db.DBReader
import com.vv51.mvbox.module.CountryPhoneCode
import com.vv51.mvbox.newlogin.databinding.FragmentLoginPhoneBinding
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp
import com.vv51.mvbox.rx.fast.FastSubscriber
import com.vv51.mvbox.stat.StatReporter4
import com.vv51.mvbox.util.SmsCountDownTimer
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.StringUtils
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonElement
import countrycode.CountryCodeNavigator
import java.util.Locale
import com.vv51.mvbox.R
import rs.LoginFragment
import verify.VerifyRequiredEvent
import rx.android.schedulers.AndroidSchedulers
import yg0.TextWatcher2
import uistate.UiState

/**
 * entrySource and entryTag are passed unchanged to the phone-login stat report when a login
 * succeeds.
 */
class LoginPhoneElement(
    private val fragment: LoginFragment,
    rootView: View,
    private var entrySource: String?,
    private var entryTag: String?
) : CommonElement<Any>(fragment, rootView) {

    /**
     * Holds "login_phone", which is written after a successful login and read back by
     * restoreSavedPhone on the next setup.
     */
    private val kv = MMKV.defaultMMKV()

    /**
     * The timer runs 60000 ms in 1000 ms ticks, so the label counts down about once per second.
     */
    private val countDown = object : SmsCountDownTimer(60000L, 1000L) {
        override fun onFinish() {
            // Send is re-enabled only when a number is present; with an empty field, the text
            // watcher enables it later, since the timer is finished by then.
            if (binding.tvPhone.text.isNotEmpty()) {
                binding.tvSend.isEnabled = true
                binding.flSend.isEnabled = true
            }
            // The label is reset even when the button stays disabled, so no stale countdown text
            // remains.
            binding.tvSend.setText(R.string.big_send)
        }

        override fun onTick(surplus: Long) {
            binding.tvSend.isEnabled = false
            binding.flSend.isEnabled = false
            // surplus is in milliseconds and integer division truncates, so 45300 becomes "45".
            binding.tvSend.text = ResourceUtil.getString(R.string.resend_other, (surplus / 1000).toString())
        }
    }

    lateinit var binding: FragmentLoginPhoneBinding

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<Any>> {
        return LoginPhoneModel()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Cancelling stops ticks from writing into views after the screen is destroyed.
            countDown.cancel()
        }
    }

    override fun onFirstUiState() {
    }

    /**
     * The intent that produced the state picks the branch, and any intent other than
     * SendCodeIntent is treated as a login.
     */
    override fun onUiStateUpdated(uiState: UiState<Any>) {
        if (uiState.uiIntent is SendCodeIntent) {
            // 获取验证码
            binding.tvSend.visibility = View.VISIBLE
            binding.sendLoading.visibility = View.GONE
            // With null data only the spinner swap happens, and nothing else changes.
            val data = uiState.data ?: return
            handleCheckPhoneRsp(data as CheckInPhoneRsp)
        } else {
            // 手机号登录
            binding.tvNextStep.visibility = View.VISIBLE
            binding.pbLoading.visibility = View.GONE
            val data = uiState.data ?: return
            // A login state carries either a CheckInPhoneRsp (failure or verification request) or
            // InsBaseData with user info, and other types are ignored.
            if (data is CheckInPhoneRsp) {
                handleLoginCheckRsp(data)
            } else if (data is InsBaseData<*>) {
                onLoginResult(data as InsBaseData<UserInfo>)
            }
        }
    }

    private fun submitPhoneLogin() {
        if (binding.tvPhone.text.toString().isEmpty()) {
            ToastUtil.showRes(R.string.new_login_please_input_phone)
            return
        }

        val code = binding.tvVerifyCode.text.toString()
        if (code.isEmpty()) {
            ToastUtil.showRes(R.string.pls_input_sended_vertify_code)
            return
        }

        // This guard comes after validation and before the spinner swap, so a throttled tap
        // changes no views while empty-field toasts still show.
        if (FastClickUtil.isFastDoubleClick()) return
        binding.tvNextStep.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE

        // The full number, not just the field text, is sent, matching what send-code used.
        sendIntent(PhoneLoginIntent(getFullPhoneNumber(), code))
    }

    private fun getFullPhoneNumber(): String {
        val code = binding.tvCountryPhoneCode.text.toString().trim()
        val phoneStr = binding.tvPhone.text.toString().trim()
        // The same string is used for send-code, login and the saved value that restoreSavedPhone
        // later splits back into code and number.
        val phoneIn = ResourceUtil.getString(R.string.phone_number_text, code, phoneStr)
        return phoneIn
    }

    private fun onLoginResult(data: InsBaseData<UserInfo>) {
        if (data.isSuccess()) {
            StatReporter4.reportPhoneLogin(entrySource, entryTag, 1)
            // Calling onFinish directly after cancel restores the send label and enables the
            // button at once, instead of waiting out the remaining seconds.
            countDown.cancel()
            countDown.onFinish()
            // The number is saved before the session holder gets the result, so it is stored on
            // every successful login.
            kv.encode("login_phone", getFullPhoneNumber())
            UserSession.UserSessionHolder.onLoginSuccess(data)
        } else {
            ToastUtil.showText(data.toatMsg)
        }
    }

    private fun handleCheckPhoneRsp(rsp: CheckInPhoneRsp) {
        if (rsp.isSuccess()) {
            // Cancelling first means a new start always counts from the full 60 seconds, even if a
            // countdown was running.
            countDown.cancel()
            countDown.start()
        } else if (rsp.getRetCode() == 1028) {
            // 需要先完成验证，验证通过后重新发送
            fragment.requestVerify(VerifyRequiredEvent(rsp.getVerifyType(), Runnable {
                // runRequestSendCode re-reads the current field and runs its checks again, so a
                // number edited during verification is what gets sent.
                runRequestSendCode()
            }))
        } else {
            ToastUtil.showRspError(rsp)
        }
    }

    private fun handleLoginCheckRsp(rsp: CheckInPhoneRsp) {
        if (rsp.getRetCode() == 1028) {
            // 需要先完成验证，验证通过后重新登录
            fragment.requestVerify(VerifyRequiredEvent(rsp.getVerifyType(), Runnable {
                // The retry runs submitPhoneLogin again, with its validation, using the field
                // values present when verification completes.
                submitPhoneLogin()
            }))
        } else {
            ToastUtil.showRspError(rsp)
        }
    }

    private fun restoreSavedPhone() {
        val phonePair = StringUtils.splitPhoneNumber(kv.getString("login_phone", ""))
        // A null pair means the saved value could not be split, so the country code falls back to
        // a lookup by network country.
        if (phonePair != null) {
            // The first part fills the country code label and the second fills the phone field,
            // and that setText fires the text watcher.
            binding.tvCountryPhoneCode.text = phonePair.first()
            binding.tvPhone.setText(phonePair.second())
        } else {
            loadCountryCodeByNetwork()
            // Setting empty text runs the watcher, which hides the clear icon and updates the
            // hints and send button.
            binding.tvPhone.setText("")
        }
    }

    private fun runRequestSendCode() {
        if (binding.tvPhone.text.toString().isEmpty()) {
            ToastUtil.showRes(R.string.new_login_please_input_phone)
            return
        }
        if (FastClickUtil.isFastDoubleClick()) return
        // INVISIBLE keeps the button's space while the spinner shows, and onUiStateUpdated sets it
        // VISIBLE again.
        binding.tvSend.visibility = View.INVISIBLE
        binding.sendLoading.visibility = View.VISIBLE

        sendIntent(SendCodeIntent(getFullPhoneNumber()))
    }

    private fun loadCountryCodeByNetwork() {
        VVApplication.getApplicationLike()
            .getServiceFactory()
            .getServiceProvider(DBReader::class.java)
            .allCountryPhoneCode
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : FastSubscriber<List<CountryPhoneCode>>() {
                override fun call(codeList: List<CountryPhoneCode>) {
                    for (item in codeList) {
                        // The ISO code and network country are compared case-insensitively, so
                        // each match overwrites the label and the last match wins, while no match
                        // leaves it unchanged.
                        if (item.isoCode().lowercase(Locale.ROOT) == SystemUtil.getNetworkCountry()
                                .lowercase(Locale.ROOT)
                        ) {
                            binding.tvCountryPhoneCode.text = "+" + item.phoneCode()
                        }
                    }
                }
            })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logger.info("PhoneSmsCodeLogin requestCode = $requestCode resultCode = $resultCode")

        // The label changes only for RESULT_OK on request 801 while the fragment is attached, and
        // it takes the "code" extra as is.
        if (requestCode == 801 && resultCode == Activity.RESULT_OK && fragment.isAdded()) {
            val countryCode = data!!.getStringExtra("code")
            binding.tvCountryPhoneCode.text = countryCode
        }
    }

    override fun doSetupView2(elementRootView: View) {
        // Every other method reads binding, so this assignment has to happen before any of them
        // run.
        binding = DataBindingUtil.bind<ViewDataBinding>(elementRootView)!! as FragmentLoginPhoneBinding
        binding.titleBar.setStartImageRes(TitleBar.backIconRes)
        binding.titleBar.setStartViewClickListener { fragment.goBack() }
        binding.tvPhone.addTextChangedListener(object : TextWatcher2 {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Newlines and spaces are stripped, so pasting "138 0000 0000" rewrites the field
                // as "13800000000" and moves the cursor to the end. The rewrite re-enters this
                // watcher with text that is already clean.
                val phone = s.toString().replace("\n", "")
                    .replace(" ", "")
                if (phone.length != s!!.length) {
                    binding.tvPhone.setText(phone)
                    binding.tvPhone.setSelection(phone.length)
                }
                binding.ivClearEdit.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                // The floating label shows when there is text, or when the field is empty but
                // focused.
                binding.tvPhoneHint.visibility = if (s.isEmpty()) {
                    if (binding.tvPhone.hasFocus()) View.VISIBLE else View.GONE
                } else {
                    View.VISIBLE
                }
                // The placeholder hint shows only when the field is empty and unfocused, so it
                // never overlaps the floating label.
                binding.tvPhone.hint = if (!s.isEmpty()) {
                    ""
                } else {
                    if (binding.tvPhone.hasFocus()) "" else StringFormatUtil.getString(R.string.phone_number)
                }
                // While the countdown runs, text changes leave send disabled, and the timer's
                // onFinish decides instead.
                if (countDown.isFinished()) {
                    binding.tvSend.isEnabled = s.isNotEmpty()
                    binding.flSend.isEnabled = s.isNotEmpty()
                }
            }

        })
        binding.tvVerifyCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvVerifyCodeHint.visibility = View.VISIBLE
                binding.tvVerifyCode.hint = ""
                binding.flCodeEdit.setBackgroundResource(R.drawable.shape_radius_4_00386f)
            } else {
                binding.tvVerifyCode.setHint(R.string.verification_code)
                binding.flCodeEdit.setBackgroundResource(R.drawable.shape_radius_4_dadbda)
                if (binding.tvVerifyCode.text.isEmpty()) {
                    binding.tvVerifyCodeHint.visibility = View.GONE
                }
            }
        }
        binding.tvPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvPhoneHint.visibility = View.VISIBLE
                binding.tvPhone.hint = ""
                binding.flPhoneEdit.setBackgroundResource(R.drawable.shape_radius_4_00386f)
            } else {
                binding.tvPhone.setHint(R.string.phone_number)
                binding.flPhoneEdit.setBackgroundResource(R.drawable.shape_radius_4_dadbda)
                if (binding.tvPhone.text.isEmpty()) {
                    binding.tvPhoneHint.visibility = View.GONE
                }
            }
        }
        binding.tvNextStep.setOnClickListener { submitPhoneLogin() }
        // Clearing goes through setText, so the watcher updates the clear icon, hints and send
        // button.
        binding.ivClearEdit.setOnClickListener { binding.tvPhone.setText("") }
        binding.tvSend.setOnClickListener { runRequestSendCode() }
        binding.tvCountryPhoneCode.setOnClickListener { CountryCodeNavigator.open(fragment.requireActivity()) }

        // This runs after the listeners are attached, so the restored text passes through the
        // watcher and sets the initial view states.
        restoreSavedPhone()
    }
}
