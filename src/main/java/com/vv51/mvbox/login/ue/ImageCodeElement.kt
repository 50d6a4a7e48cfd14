/*
 * Binds the picture-code screen and feeds it through ImageCodeModel. The first UI state and each
 * tap on the image send a RefreshCodeIntent to load a new picture, and the next-step button sends
 * a VerifyCodeIntent with the typed code. onUiStateUpdated tells the two results apart by the
 * intent type stored on the state. While a verification is in flight, the button is replaced by a
 * progress bar until the reply restores it. On success, the host's success action runs and the
 * page closes.
 */
package com.vv51.mvbox.login.ue

import android.text.Editable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.mvbox.newlogin.databinding.FragmentLoginImageCodeBinding
import com.vv51.mvbox.repository.entities.http.Rsp
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.StringUtils
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonElement
import uistate.UiState
import com.vv51.mvbox.R
import java.io.File
import pa.ImageParams
import verify.VerifyRequiredEvent
import yg0.TextWatcher2

class ImageCodeElement(
    private val fragment: VerifyRequiredEvent,
    private val verifyType: String,
    rootView: View
) : CommonElement<Rsp>(fragment, rootView) {

    lateinit var binding: FragmentLoginImageCodeBinding

    override fun doSetupView2(elementRootView: View) {
        // binding is lateinit and is read by submitCode and onUiStateUpdated, so this must have
        // run before any click or state update arrives.
        binding = DataBindingUtil.bind<ViewDataBinding>(elementRootView)!! as FragmentLoginImageCodeBinding
        with(binding) {
            titleBar.setStartImageRes(TitleBar.backIconRes)
            titleBar.setStartViewClickListener {
                fragment.finishPage()
            }

            tvCode.addTextChangedListener(object : TextWatcher2 {
                override fun afterTextChanged(editable: Editable?) {
                    super.afterTextChanged(editable)
                    // Keep the code free of line breaks and spaces
                    val d = editable.toString().replace("\n", "").replace(" ", "")
                    val num = d.length
                    // setText is called only when the length changed; because setText fires this
                    // watcher again, the second pass finds equal lengths and stops. Example: "ab
                    // c\n" (5 chars) becomes "abc" (3), so the text is replaced and the cursor
                    // moves to its end.
                    if (num != editable!!.length) {
                        tvCode.setText(d)
                        tvCode.setSelection(d.length)
                    }
                }
            })

            tvCode.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvCodeHint.visibility = View.VISIBLE
                    flEdit.setBackgroundResource(R.drawable.shape_radius_4_00386f)
                } else {
                    flEdit.setBackgroundResource(R.drawable.shape_radius_4_dadbda)
                    // When focus leaves, the hint stays visible if text was entered and hides only
                    // for an empty field.
                    if (tvCode.text.isEmpty()) {
                        tvCodeHint.visibility = View.GONE
                    }
                }
            }

            tvNextStep.setOnClickListener {
                submitCode()
            }

            ivCode.setOnClickListener {
                sendIntent(RefreshCodeIntent(verifyType))
            }
        }
    }

    private fun submitCode() {
        with(binding) {
            val code = tvCode.text!!.toString()
            if (code.isEmpty()) {
                ToastUtil.showToast(R.string.verify_picture_input_hint)
                return
            }
            // Checked after the empty test, so a rapid repeat tap returns before the button is
            // hidden and sends no VerifyCodeIntent.
            if (FastClickUtil.isFastClick()) {
                return
            }
            // The button stays hidden until onUiStateUpdated receives the verification reply and
            // shows it again.
            tvNextStep.visibility = View.GONE
            pbLoading.visibility = View.VISIBLE
            sendIntent(VerifyCodeIntent(verifyType, code))
        }
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<Rsp>> {
        return ImageCodeModel()
    }

    override fun onFirstUiState() {
        sendIntent(RefreshCodeIntent(verifyType))
    }

    override fun onUiStateUpdated(uiState: UiState<Rsp>) {
        // A refresh result carries the picture path on the intent, not in uiState.data.
        if (uiState.uiIntent is RefreshCodeIntent) {
            binding.ivCode.isEnabled = true
            val path = (uiState.uiIntent as RefreshCodeIntent).path
            // An empty path leaves the current picture in place, although the image is still
            // re-enabled.
            if (!StringUtils.isEmpty(path)) {
                val params = ImageParams(File(path))
                params.setCacheEnabled(true)
                params.setNeedDecode(true)
                binding.ivCode.setImage(params)
            }
        } else {
            binding.tvNextStep.visibility = View.VISIBLE
            binding.pbLoading.visibility = View.GONE
            // Any state that is not a refresh is taken as a verification reply; null data or
            // isSuccess false goes to showRspError.
            if (uiState.data?.isSuccess == true) {
                fragment.getSuccessAction()?.run()
                fragment.finishPage()
            } else {
                ToastUtil.showRspError(uiState.data)
            }
        }
    }
}
