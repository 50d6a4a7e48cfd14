/*
 * Sign-up screen that extends LoginCompoundActivity, filling in its title, button text and submit
 * action. Submit sends the typed name and password to signUp with isSwitch true; the loginStatus
 * observer then shows a success toast, sets result code 13002 and closes, or shows the failure
 * message as a warning.
 */
package com.valviza.unblock.free.accelerator.top.user

import android.os.Bundle
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import md.StringResolver
import nh.ToastUtils

class SignUpActivity : LoginCompoundActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this activity as lifecycle owner, so it stops receiving once the
        // activity is destroyed.
        viewModel.loginStatus.value.observe(this) { reqResult ->
            if (reqResult.succeed) {
                ToastUtils.makeText(AcceleratorApplication.getApplicationLike(), R.string.sign_up_success).show()
                setResult(13002)
                finish()
            } else {
                showWarning(reqResult.msg)
            }
        }

    }

    override fun getTitleText(): String =
        StringResolver.getString(R.string.sign_up)

    override
    fun getSubmitText(): String =
        StringResolver.getString(R.string.sign_up)

    override fun submit() {
        viewModel.signUp(binding.etUsername.text.toString(), binding.etPwd.text.toString(), true)
    }

    companion object {

        val RESULT_NONE = 0

    }

}
