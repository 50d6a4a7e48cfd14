/*
 * Shows the user's account screen: the user id, the name, a password that can be shown or masked,
 * the subscription expiry, a subscribe button and a two-column device grid. onCreate loads the
 * stored user JSON from MMKV and draws it. It then ties the view model's deviceList and
 * accountState and the shared InitMainHttp.userInfo to updater observers, each of which gets the
 * adapter or this activity. The device-list request result goes to DeviceListSubscriber with the
 * view model. The update methods and the user and passwordVisible fields are public so those
 * collaborators can reach them.
 */
package com.valviza.unblock.free.accelerator.top.user.account

import adapter.DeviceAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import click.ChangeAccountClickListener
import click.CopyUserIdClickListener
import click.PasswordToggleClickListener
import click.SetUsernameClickListener as SetPasswordClickListener
import click.SetUsernameClickListener
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.about.BackClickListener
import com.valviza.unblock.free.accelerator.top.about.SubscribeClickListener
import com.valviza.unblock.free.accelerator.top.repository.entities.http.DeviceInfoBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import config.AppConfig
import databinding.ActivityUserBinding
import presenter.StyleFourSubscribePresenter
import rx.android.schedulers.AndroidSchedulers as MainSchedulers
import ic.InitMainHttp
import rc.MmkvHelper
import usercenter.AccountStateUpdater
import usercenter.DeviceItemCallback
import usercenter.DeviceListSubscriber
import usercenter.DeviceListUpdater
import usercenter.StyleThreeSubscribePresenter
import usercenter.SubscribePresenter
import usercenter.SubscribeStrategy
import usercenter.UserInfoUpdater
import md.JsonUtils as JsonHelper
import md.StringResolver
import util.SubscribeSwitch
import util.TextFormatter

class AccountActivity : BaseFragmentActivity() {
    companion object {
        /**
         * vipLastTimeDiff must be strictly greater than this for updateVipState to show the expiry
         * date.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refresh the user when the subscription page returns this result
        if (requestCode == 13001 && resultCode == 13003) {
            InitMainHttp.refreshUser(false)
        }
    }

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so later uses
     * share the same views.
     */
    val mBinding: ActivityUserBinding by lazy { ActivityUserBinding.inflate(layoutInflater) }
    /**
     * Starts as an empty bean so the update methods can always read user.result; onCreate replaces
     * it with the stored user.
     */
    var user: UserBean = UserBean()
    lateinit var viewModel: AccountViewModel

    /**
     * False means masked; updatePasswordDisplay reads it to pick both the icon and the text.
     */
    var passwordVisible = false

    // Presenter chosen by the configured subscribe style
    val subscribeStrategy: SubscribeStrategy =
        when (AppConfig.getSubscribeShow()) {
            // Style 2 and any value not listed both give SubscribePresenter; only 3 and 4 pick
            // other presenters.
            2 -> SubscribePresenter()
            3 -> StyleThreeSubscribePresenter()
            4 -> StyleFourSubscribePresenter()
            else -> SubscribePresenter()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mBinding.root)
        // Reads the JSON stored under the "user" key, with "" as the default; when MMKV is null or
        // fromJson yields null, an empty UserBean is used.
        user =
            JsonHelper.fromJson<UserBean>(MmkvHelper.getMmkv()?.decodeString("user", ""))
                ?: UserBean()
        // Draws the stored user before any observer is attached, so the screen is filled before
        // network updates arrive.
        updateUserInfo()

        mBinding.actionbarLayout.tvTitle.text = StringResolver.getString(R.string.menu_user)

        mBinding.actionbarLayout.tvRight.visibility = View.VISIBLE
        mBinding.actionbarLayout.tvRight.text = StringResolver.getString(R.string.change_account)
        val gridLayoutManager = GridLayoutManager(this, 2)
        mBinding.rvDeviceList.layoutManager = gridLayoutManager
        val subscribeMoreView = mBinding.llSubscribe
        // onCreate runs before onResume, so the container is bound before updateSubscribeTitle
        // first calls showTitle.
        subscribeStrategy.bindContainer(subscribeMoreView)

        val vipCenterAdapter = DeviceAdapter().apply {
            callback = DeviceItemCallback(this@AccountActivity)
        }
        mBinding.rvDeviceList.adapter = vipCenterAdapter
        // Scoped to this activity, so the view model and its LiveData outlive configuration
        // changes.
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]

        // Observers are tied to this activity's lifecycle, so updates reach the adapter only while
        // it is active and stop when it is destroyed.
        viewModel.deviceList.observe(this, Observer(DeviceListUpdater(vipCenterAdapter)))

        viewModel.accountState.observe(this, Observer(AccountStateUpdater(this, vipCenterAdapter)))
        InitMainHttp.userInfo.observe(this, Observer(UserInfoUpdater(this)))

        updateVipState()
        mBinding.tvAccountSubscribe.setOnClickListener(SubscribeClickListener(this, 6))
        mBinding.actionbarLayout.ivBack.setOnClickListener(BackClickListener(this, 6))
        mBinding.actionbarLayout.tvRight.setOnClickListener(ChangeAccountClickListener(this, 7))
        mBinding.ivLoginPwdClear.setOnClickListener(PasswordToggleClickListener(this, 7))
        mBinding.ivSetUsername.setOnClickListener(SetUsernameClickListener(this, 8))

        mBinding.ivSetPwd.setOnClickListener(SetPasswordClickListener(this, 4))
        mBinding.tvCopyUserId.setOnClickListener(CopyUserIdClickListener(this, 4))

        // Request the device list and deliver it on the main thread
        val repository = viewModel.repository
        // The result goes to DeviceListSubscriber, which gets the view model rather than the
        // adapter.
        repository.request(DeviceInfoBean::class.java, repository.getService().deviceList())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(DeviceListSubscriber(viewModel))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title and enabled state follow VIP changes made on other
        // screens.
        updateSubscribeTitle()
    }

    /**
     * When visible, shows the plain password with the closed-eye icon. Otherwise, shows one
     * asterisk per character with the open-eye icon; for example, "abc" becomes "***" and an empty
     * password gives an empty field.
     */
    fun updatePasswordDisplay() {
        if (passwordVisible) {
            mBinding.ivLoginPwdClear.setImageResource(R.drawable.ui_homepage_icon_closeeyes_nor)
            mBinding.tvPwd.text =
                String.format(
                    StringResolver.getString(R.string.password),
                    user.result.password,
                )
        } else {
            mBinding.ivLoginPwdClear.setImageResource(R.drawable.ui_homepage_icon_openeyes_nor)
            // Mask the password with one '*' per character
            val pwdStr = StringBuilder()
            for (i in 0 until user.result.password.length) {
                pwdStr.append("*")
            }
            mBinding.tvPwd.text = String.format(
                StringResolver.getString(R.string.password),
                pwdStr.toString(),
            )
        }
    }

    /**
     * Reads only the current user field, so it must be called again after user is reassigned; it
     * ends by redrawing the password.
     */
    fun updateUserInfo() {
        mBinding.tvUserid.text = String.format(
            StringResolver.getString(R.string.user_id),
            user.result.userID,
        )
        mBinding.tvUsername.text = String.format(
            StringResolver.getString(R.string.user_name),
            user.result.username,
        )

        updatePasswordDisplay()
    }

    /**
     * The hint and the subscribe button are hidden or shown together. The expiry date appears only
     * when vipLastTimeDiff is above 0; a value of 0 or below hides it.
     */
    fun updateVipState() {
        if (SubscribeSwitch.isSubscribeHidden()) {
            mBinding.tvSubscribeHint.visibility = View.GONE
            mBinding.tvAccountSubscribe.visibility = View.GONE
        } else {
            mBinding.tvSubscribeHint.visibility = View.VISIBLE
            mBinding.tvAccountSubscribe.visibility = View.VISIBLE
        }
        if (user.result.vipLastTimeDiff > DEFAULT_VALUE) {
            mBinding.tvSubscribeDate.text = TextFormatter.formatTimeDiff(user.result.vipLastTimeDiff)
            mBinding.tvSubscribeDate.visibility = View.VISIBLE
        } else {
            mBinding.tvSubscribeDate.visibility = View.GONE
        }
    }

    /**
     * Uses the VIP subscribe info for VIP users and the general info otherwise. If that info is
     * blank, or it formats to a blank string, the now_subscribe text is used instead.
     */
    fun updateSubscribeTitle() {
        val lastSubscribeInfo: String
        lastSubscribeInfo = if (MmkvHelper.isVip()) {
            MmkvHelper.getVipSubscribeInfo()
        } else {
            MmkvHelper.getSubscribeInfo()
        }
        var realTitle: String
        realTitle = if (lastSubscribeInfo.isBlank()) {
            StringResolver.getString(R.string.now_subscribe)
        } else {
            TextFormatter.formatSubscribeInfo(lastSubscribeInfo)
        }
        if (realTitle.isBlank()) {
            realTitle = StringResolver.getString(R.string.now_subscribe)
        }

        // Disabled for VIP users, so the button stays visible but cannot be tapped.
        mBinding.tvAccountSubscribe.isEnabled = !MmkvHelper.isVip()
        val textView = mBinding.tvAccountSubscribe
        subscribeStrategy.showTitle(textView, realTitle)
    }
}
