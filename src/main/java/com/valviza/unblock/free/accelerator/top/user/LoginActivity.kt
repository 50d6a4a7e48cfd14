/*
 * Login screen built on the shared login form. Submitting passes the entered username and password
 * to the view model. A successful login shows a toast, returns LOGIN_RESULT, closes this screen,
 * resets SessionHelper and starts SplashActivity again, while a failure shows the message in a
 * warning dialog. A registration result coming back for REGISTER_REQUEST is passed on to the
 * caller.
 */
package com.valviza.unblock.free.accelerator.top.user

import android.content.Intent
import android.os.Bundle

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.splash.SplashActivity

import md.StringResolver

import nh.ToastUtils

import sb.SessionHelper

/**
 * 用户登录界面
 */
class LoginActivity : LoginCompoundActivity() {
    override fun getTitleText(): String {
        return StringResolver.getString(R.string.login)
    }

    override fun getSubmitText(): String {
        return StringResolver.getString(R.string.submit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loginResult.value.observe(this) { reqResult ->
            if (reqResult.succeed) {
                ToastUtils.makeText(AcceleratorApplication.getApplicationLike(), R.string.login_success).show()
                setResult(LOGIN_RESULT)
                finish()
                // These lines run after finish(), which only schedules the close, so the session
                // reset and splash launch still take place.
                SessionHelper.reset()
                startActivity(Intent(this, SplashActivity::class.java))
            } else {
                showWarning(reqResult.msg)
            }
        }
    }

    override fun submit() {
        val username = binding.etUsername.text.toString()
        val pwd = binding.etPwd.text.toString()
        viewModel.login(username, pwd, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only REGISTER_REQUEST coming back with REGISTER_RESULT closes this screen, and it passes
        // that same code on to the caller.
        if (requestCode == REGISTER_REQUEST && resultCode == REGISTER_RESULT) {
            setResult(REGISTER_RESULT)
            finish()
        }
    }

    companion object {
        private const val LOGIN_RESULT = 13002
        private const val REGISTER_REQUEST = 13001
        private const val REGISTER_RESULT = 13003
    }
}
