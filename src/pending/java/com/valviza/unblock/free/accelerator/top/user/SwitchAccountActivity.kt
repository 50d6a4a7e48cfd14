package com.valviza.unblock.free.accelerator.top.user

import com.valviza.unblock.free.accelerator.top.R
import md.StringResolver

class SwitchAccountActivity : LoginCompoundActivity() {

    override val titleText: String
        get() = StringResolver.getString(R.string.switch_account)

    override val submitText: String
        get() = StringResolver.getString(R.string.login)

    override fun submit() {
        viewModel.login(binding.usernameInput.text.toString(), binding.passwordInput.text.toString(), true)
    }

}
