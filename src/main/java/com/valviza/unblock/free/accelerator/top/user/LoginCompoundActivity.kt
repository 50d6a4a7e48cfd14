/*
 * Base activity for the username-and-password screens. onCreate inflates the shared layout and
 * sets the subclass title and submit label. It also wires the text watchers, the password toggle
 * and the back and submit listeners, then creates the LoginViewModel that subclasses observe.
 * Subclasses must call super.onCreate first, because viewModel is lateinit and is only assigned
 * there. updateSubmitButton enables the submit button only while both fields hold at least 6
 * characters.
 */
package com.valviza.unblock.free.accelerator.top.user

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.about.ActionBarClickListener
import com.valviza.unblock.free.accelerator.top.main.RegisterClickListener

import c2.SubmitClickListener

import kd.PasswordTextWatcher
import kd.UsernameTextWatcher

import xb.ActivityLoginCompoundBinding

import yb.LimitWarningDialog
import yb.PasswordToggleListener

abstract class LoginCompoundActivity : BaseFragmentActivity() {

    var passwordHidden = false
    /**
     * setContentView in onCreate first touches this, so every later access shares the one inflated
     * view tree.
     */
    val binding: ActivityLoginCompoundBinding by lazy {
        ActivityLoginCompoundBinding.inflate(layoutInflater)
    }
    lateinit var viewModel: LoginViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val titleView: TextView = binding.actionbarLayout.tvTitle
        titleView.text = getTitleText()
        binding.actionbarLayout.ivBack.setOnClickListener(ActionBarClickListener(this, 4))
        binding.etPwd.typeface = Typeface.DEFAULT
        binding.etUsername.addTextChangedListener(UsernameTextWatcher(this))
        binding.etPwd.addTextChangedListener(PasswordTextWatcher(this))
        binding.ivLoginPwdClear.setOnClickListener(PasswordToggleListener(this, 3))
        binding.tvLoginBtn.text = getSubmitText()
        binding.tvLoginBtn.setOnClickListener(SubmitClickListener(this, 5))
        // The register button is hidden but still has its listener, so making it visible needs no
        // other change.
        binding.tvRegisterAccountBtn.visibility = View.GONE
        binding.tvRegisterAccountBtn.setOnClickListener(RegisterClickListener(this, 4))
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]

    }

    // 用户名和密码都至少 6 位
    fun isInputValid(): Boolean {
        return binding.etUsername.text.length >= 6 && binding.etPwd.text.length >= 6
    }

    fun showWarning(msg: String) {
        val dialog = LimitWarningDialog()
        dialog.arguments = Bundle()
        dialog.message = msg
        dialog.show(supportFragmentManager, "LimitWarning")
    }

    companion object {

        fun updateSubmitButton(activity: LoginCompoundActivity) {
            // Example: a 6-character username with a 5-character password fails the check, so the
            // button is disabled at half opacity.
            if (activity.isInputValid()) {
                activity.binding.tvLoginBtn.alpha = 1.0f
                activity.binding.tvLoginBtn.isEnabled = true
            } else {
                activity.binding.tvLoginBtn.alpha = 0.5f
                activity.binding.tvLoginBtn.isEnabled = false
            }
        }
    }

    abstract fun submit()
    abstract fun getTitleText(): String
    abstract fun getSubmitText(): String
}
