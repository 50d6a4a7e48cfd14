/*
 * Shows the VIP sign-in screen. onCreate inflates the layout by hand, checks that each required
 * view exists, and wraps the views in a VipLoginBinding before making it the content. The text
 * watchers and click listeners all receive the activity itself, and the companion's
 * updateButtonState enables the sign-in button only while both fields hold text. A "vip_data"
 * VipAccount in the launching intent prefills the fields. When the view model's loginSuccess
 * reports true, the screen shows a toast, sets result 10002 and finishes.
 */
package com.valviza.unblock.free.accelerator.top.vip

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.about.BackClickListener
import com.valviza.unblock.free.accelerator.top.about.ClearClickListener
import com.valviza.unblock.free.accelerator.top.about.SignInClickListener
import com.valviza.unblock.free.accelerator.top.main.ResultObserver
import com.belvetec.ang.dto.VipAccount
import databinding.VipLoginBinding

class VipLoginActivity : BaseFragmentActivity() {

    /**
     * The viewModels delegate keeps one VipLoginViewModel across configuration changes and creates
     * it on first access.
     */
    private val viewModel by viewModels<VipLoginViewModel>()
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VipLoginBinding

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun updateButtonState(loginActivity: VipLoginActivity) {
            loginActivity.binding.tvVipLoginLogin.alpha = if (loginActivity.isInputValid()) 1f else 0.5f
            loginActivity.binding.tvVipLoginLogin.isEnabled = loginActivity.isInputValid()
        }
    }

    /**
     * Each field needs at least one character, and whitespace counts, so a single space in each
     * field passes.
     */
    fun isInputValid(): Boolean {
        return binding.etVipLoginUsername.text.isNotEmpty() && binding.etVipLoginPassword.text.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, and its root must be a ConstraintLayout or the
        // cast at the binding fails with ClassCastException.
        val inflate = layoutInflater.inflate(R.layout.activity_vip_login, null, false)

        // The first required view that is missing from the layout aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

        val password: EditText = inflate.findViewById<EditText>(R.id.et_vip_login_password)
            ?: missingView(R.id.et_vip_login_password)
        val username: EditText = inflate.findViewById<EditText>(R.id.et_vip_login_username)
            ?: missingView(R.id.et_vip_login_username)
        val iv_vip_login_back: ImageView = inflate.findViewById<ImageView>(R.id.iv_vip_login_back)
            ?: missingView(R.id.iv_vip_login_back)
        val iv_vip_login_icon: ImageView = inflate.findViewById<ImageView>(R.id.iv_vip_login_icon)
            ?: missingView(R.id.iv_vip_login_icon)
        val iv_vip_login_username_clear: ImageView = inflate.findViewById<ImageView>(R.id.iv_vip_login_username_clear)
            ?: missingView(R.id.iv_vip_login_username_clear)
        val tv_vip_login_login: TextView = inflate.findViewById<TextView>(R.id.tv_vip_login_login)
            ?: missingView(R.id.tv_vip_login_login)
        val view_vip_login_divider_first: View = inflate.findViewById<View>(R.id.view_vip_login_divider_first)
            ?: missingView(R.id.view_vip_login_divider_first)
        val view_vip_login_divider_second: View = inflate.findViewById<View>(R.id.view_vip_login_divider_second)
            ?: missingView(R.id.view_vip_login_divider_second)


        // The arguments are positional, so the password field comes before the username field
        // here.
        binding = VipLoginBinding(inflate as ConstraintLayout,
            password,
            username,
            iv_vip_login_back,
            iv_vip_login_username_clear,
            tv_vip_login_login,
            view_vip_login_divider_first,
            view_vip_login_divider_second)

        setContentView(binding.root)

        binding.ivVipLoginBack.setOnClickListener(
            BackClickListener(
                this,
                6
            )
        )

        // Each watcher is given the activity, so it can reach the binding and the companion's
        // updateButtonState.
        binding.etVipLoginUsername.addTextChangedListener(UsernameWatcher(this))
        binding.etVipLoginPassword.addTextChangedListener(PasswordWatcher(this))
        binding.tvVipLoginLogin.setOnClickListener(SignInClickListener(this, 7))
        binding.ivVipLoginUsernameClear.setOnClickListener(
            ClearClickListener(
                this,
                7
            )
        )

        // Both fields are filled only when the account has a non-null user ID and a non-null
        // password. If either is null, neither field is set.
        if (intent.hasExtra("vip_data")) {
            val vipData: VipAccount? = intent.getParcelableExtra("vip_data")
            vipData?.let {
                val username = it.userId
                val password = it.password
                if (username != null && password != null) {
                    binding.etVipLoginUsername.setText(username)
                    binding.etVipLoginPassword.setText(password)
                }
            }

        }

        // Reading loginSuccess.value creates the LiveData on first access, so the activity and
        // view model share one instance. The observer is tied to this activity's lifecycle, and a
        // false result leaves the screen open.
        viewModel.loginSuccess.value.observe(this, ResultObserver(4) { success: Boolean ->
            if (success) {
                Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_LONG).show()
                // 10002 is the result code the caller gets back before the activity finishes.
                this.setResult(10002)
                this.finish()
            }
        })

    }

}
