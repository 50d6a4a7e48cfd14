package com.valviza.unblock.free.accelerator.top.user

import android.os.Bundle
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import md.StringResolver
import nh.ToastUtils

class SignUpActivity : LoginCompoundActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loginStatus.value.observe(this) { reqResult ->
            if (reqResult.succeed) {
                ToastUtils.makeToast(AcceleratorApplication.getApplicationLike(), R.string.sign_up_success).show()
                setResult(13002)
                finish()
            } else {
                showWarning(reqResult.msg)
            }
        }

    }

    override val titleText: String
        get() = StringResolver.getString(R.string.sign_up)

    override
    val submitText: String
        get() = StringResolver.getString(R.string.sign_up)

    override fun submit() {
        viewModel.signUp(binding.usernameInput.text.toString(), binding.passwordInput.text.toString(), true)
    }

    companion object {

        val RESULT_NONE = 0

    }

}
