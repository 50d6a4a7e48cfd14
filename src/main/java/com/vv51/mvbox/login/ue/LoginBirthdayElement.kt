/*
 * Runs a birthday-entry screen: it fills the input from the session user, lets the user pick a
 * date through a confirm dialog, and sends an UpdateBirthdayIntent to LoginBirthdayModel when next
 * is tapped. The picked value waits in the birthday field until a state update reports success,
 * and only then goes into the session user, which is saved before the fragment gets a
 * BirthdaySavedIntent. The next and loading views swap while the request runs and swap back on any
 * state update.
 */
package com.vv51.mvbox.login.ue

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import com.obleria.base.model.UserInfo
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.ClickUtils
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.util.DateTimeUtil
import com.vv51.mvbox.util.mvi.CommonElement

import uistate.UiState

import com.vv51.mvbox.R

import rs.BirthdaySavedIntent
import rs.DescriptionClickedIntent
import ui.BaseFragment

import dialogmanager.ConfirmDialogManager

import session.UserSession

import dialog.ConfirmDialog

internal class LoginBirthdayElement(
    val fragment: BaseFragment,
    rootView: View
) : CommonElement<UserInfo>(fragment, rootView) {

    /**
     * Last date picked, or loaded from the session; written to the session user only after a
     * successful update.
     */
    private var birthday: Long = 0

    private lateinit var nextStepView: TextView

    private lateinit var loadingView: ProgressBar

    private lateinit var titleBar: TitleBar

    private lateinit var descView: TextView

    private lateinit var birthdayInput: EditText

    /**
     * Asserts a session user exists, so a null user throws here. Taps on the cover view, not the
     * EditText, open the picker.
     */
    override fun doSetupView2(elementRootView: View) {
        nextStepView = elementRootView.findViewById(R.id.tv_next_step)
        loadingView = elementRootView.findViewById(R.id.pb_loading)
        titleBar = elementRootView.findViewById(R.id.title_bar)
        descView = elementRootView.findViewById(R.id.birthday_desc_tv)
        birthdayInput = elementRootView.findViewById(R.id.tv_birthday)
        val coverView = elementRootView.findViewById<View>(R.id.birthday_cover_view)
        titleBar.setStartImageRes(TitleBar.backIconRes)
        titleBar.setStartViewClickListener(::onBackClicked)
        coverView.setOnClickListener(::onBirthdayClicked)
        val userInfo = UserSession.getUserInfo()!!
        birthday = userInfo.birthday
        birthdayInput.setText(DateTimeUtil.formatDate(userInfo.birthday))
        nextStepView.setOnClickListener(::onNextClicked)
        bindDescriptionSpan()
    }

    private fun bindDescriptionSpan() {
        val descSpannable = StringFormatUtil.getString(R.string.why_birthday)
        // The why_birthday text is inserted into choose_birthday, and the span below assumes it
        // ends the result.
        val desc = StringFormatUtil.getString(R.string.choose_birthday, descSpannable)
        val helpSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fragment.dispatchUiIntent(DescriptionClickedIntent())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceUtils.getColor(R.color.color_0064e0)
                ds.isUnderlineText = false
            }
        }
        val spannableString = SpannableString(desc)
        // The span covers the tail of desc: for a 30-char desc whose inserted text is 8 chars, it
        // spans 22 to 30.
        spannableString.setSpan(
            helpSpan,
            desc.length - descSpannable.length,
            desc.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        descView.movementMethod = LinkMovementMethod.getInstance()
        descView.text = spannableString
    }

    /**
     * The current input text is handed to the dialog callback, which sets both the field and the
     * displayed date from the value it returns.
     */
    private fun openDatePicker() {
        val content = birthdayInput.text.toString()
        val datePickerDialog = ConfirmDialog("")
        val confirmDialogOnclick = ConfirmDialogOnclick(content) {
            birthday = it
            birthdayInput.setText(DateTimeUtil.formatDate(it))
        }
        ConfirmDialogManager.show(
            VVApplication.getApplicationLike().currentActivity,
            datePickerDialog, confirmDialogOnclick, null
        )
    }

    private fun onBackClicked(view: View) {
        fragment.navigateBack()
    }

    private fun onBirthdayClicked(view: View) {
        // Debounces quick repeat taps so only one dialog is opened.
        if (ClickUtils.isFastClick()) return
        openDatePicker()
    }

    /**
     * Hiding next stops repeat submits until onUiStateUpdated restores it; the request carries the
     * displayed text, not the birthday field.
     */
    private fun onNextClicked(view: View) {
        nextStepView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        sendIntent(UpdateBirthdayIntent(birthdayInput.text.toString()))
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<UserInfo>> {
        return LoginBirthdayModel()
    }

    override fun onFirstUiState() {
    }

    /**
     * Views are restored on success and failure alike; the cast throws if the state carries any
     * other intent type.
     */
    override fun onUiStateUpdated(uiState: UiState<UserInfo>) {
        nextStepView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        val intent = uiState.uiIntent as UpdateBirthdayIntent
        if (intent.isSuccess) {
            UserSession.getUserInfo()!!.run {
                this.birthday = this@LoginBirthdayElement.birthday
                UserSession.save()
            }
            fragment.dispatchUiIntent(BirthdaySavedIntent())
        }
    }
}
