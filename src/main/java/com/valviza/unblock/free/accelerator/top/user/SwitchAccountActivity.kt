/*
 * Account-switch screen that extends LoginCompoundActivity, titled switch account with a login
 * button, whose submit calls login with the typed name and password and isSwitch true.
 */
package com.valviza.unblock.free.accelerator.top.user

import com.valviza.unblock.free.accelerator.top.R
import md.StringResolver

class SwitchAccountActivity : LoginCompoundActivity() {

    override fun getTitleText(): String =
        StringResolver.getString(R.string.switch_account)

    override fun getSubmitText(): String =
        StringResolver.getString(R.string.login)

    override fun submit() {
        viewModel.login(binding.etUsername.text.toString(), binding.etPwd.text.toString(), true)
    }

}
