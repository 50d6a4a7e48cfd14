/*
 * Reuses the shared login form to let the user change the username and password. On creation it
 * reads the JSON stored under "user" in MMKV, fills both fields with the password shown as plain
 * text, and observes the view model's change result. Submitting sends the field values to the view
 * model. Success shows a toast, sets a result code and closes the screen, while failure shows the
 * message in a warning dialog.
 */
package com.valviza.unblock.free.accelerator.top.user

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod

import com.tencent.mmkv.MMKV
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean

import md.JsonUtils
import md.StringResolver

import nh.ToastUtils

import rc.MmkvHelper

class ChangeUserInfoActivity : LoginCompoundActivity() {

    override fun getTitleText(): String {
        return StringResolver.getString(R.string.change_info)
    }

    override fun getSubmitText(): String {
        return StringResolver.getString(R.string.submit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token: MMKV? = MmkvHelper.getMMKV()
        // If fromJson yields null, an empty UserBean is used, so the fields below stay blank when
        // its result is null.
        val user: UserBean = JsonUtils.fromJson(token?.decodeString("user", ""))
                ?: UserBean()
        //可见密码
        binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        //更新 "是否显示密码" 按钮
        binding.ivLoginPwdClear
                .setImageResource(R.drawable.ui_homepage_icon_closeeyes_nor)
        //更新 "是否显示密码" 按钮状态
        passwordHidden = true
        user.result?.let {
            binding.etUsername.setText(it.username)
            binding.etPwd.setText(it.password)
        }

        viewModel.changeUserInfoResult.value.observe(this) { reqResult ->
            if (reqResult.succeed) {
                ToastUtils.makeText(AcceleratorApplication.getApplicationLike(), R.string.change_user_info_success).show()
                setResult(CHANGE_USER_RESULT)
                finish()
            } else {
                showWarning(reqResult.msg)
            }
        }
    }

    override fun submit() {
        val username = binding.etUsername.text.toString()
        val pwd = binding.etPwd.text.toString()
        viewModel.changeUserInfo(username, pwd, false)
    }

    companion object {
        private const val CHANGE_USER_RESULT = 13003
    }
}
