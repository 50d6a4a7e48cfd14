/*
 * Builds the settings screen from a view binding: each row opens a route, web page, page or
 * confirm dialog, and an earpiece switch is kept in step with the ISetting service. Optional
 * sections (data area, email, debug entry) are shown according to intent extras, session state and
 * the AppConfig.DEBUG flag. The data-area fields are read from the intent in onCreate, then
 * refreshed in onResume, which writes the current area into dataAreaInfo and labels the row from
 * the matching list entry. The activity registers for EventId.eLogout at the end of onCreate and
 * unregisters in onDestroy, and a logout event finishes the screen.
 */
package com.mirato.tg.personal.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.mirato.tg.personal_space.databinding.SettingActivityBinding
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.SystemUtil
import com.vv51.mvbox.AppConfig
import com.vv51.mvbox.BaseSkinActivity
import com.vv51.mvbox.MainActivity
import com.vv51.mvbox.PhotoSelectionManager
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.conf.Conf
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.repository.entities.DataAreaInfo
import com.vv51.mvbox.setting.ctrl.ISetting
import com.vv51.mvbox.util.ActivityUtil
import com.vv51.mvbox.util.sharingactivity.WebPageActivity
import dataarea.DataAreaManager
import debugtools.TestItemDialog
import dialog.ConfirmDialog
import dialogmanager.ConfirmDialogManager
import events.EventArgs
import events.EventListener
import logging.Logger
import personalkit.BlockListPage
import dialoglistener.DialogActionListener
import com.vv51.mvbox.R
import router.ServiceRouter

@Route(
    path = "/personal/setting_activity",
    name = "设置页"
)
class SettingActivity : BaseSkinActivity(), EventListener {

    /**
     * Assigned in onCreate before any view access; onResume also reads it, which relies on
     * onCreate having run first.
     */
    private lateinit var binding: SettingActivityBinding
    private val logger = Logger.createOnlineDebugLogger("SettingActivity")
    /**
     * Resolved when the activity is constructed so the same provider is used both to add the
     * listener in onCreate and to remove it in onDestroy.
     */
    private val eventCenter = VVApplication.getApplicationLike().serviceFactory.getServiceProvider(
        EventCenter::class.java)
    /**
     * 当前所在的数据区
     */
    private var dataAreaInfo: DataAreaInfo? = null

    /**
     * 数据区列表
     */
    private var dataAreaList: List<DataAreaInfo>? = null
    override fun pageName(): String {
        return "SettingActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The switch starts from getEarpieceMode and each toggle is written back through
        // setEarpieceMode, so the stored value follows the switch while the page is open.
        val setting = VVApplication.getApplicationLike().serviceFactory.getServiceProvider(
            ISetting::class.java)
        binding.titleBar.setTitle(getString(R.string.personal_settings)) {
            setStartImageRes(TitleBar.backIconRes)
            setTitleGravity(Gravity.START)
            setStartViewClickListener {
                finish()
            }
        }
        binding.backgroundItem.setOnClickListener {
            val context = it.context
            // The is_general_setting flag travels with the route to the chat background screen.
            val bundle = Bundle().apply {
                putBoolean("is_general_setting", true)
            }
            ServiceRouter.navigate(context,
                "/businessSetting/ChatBackgroundActivity", bundle)
        }
        binding.turnOffSpeakerSwitchView.setSwitchStatus(setting.getEarpieceMode())
        binding.turnOffSpeakerSwitchView.setOnSwitchChangeListener {
            setting.setEarpieceMode(it)
        }
        // 黑名单
        binding.blockItem.setOnClickListener {
            PhotoSelectionManager.open(this, BlockListPage())
        }
        // 反馈
        binding.feedbackItem.setOnClickListener {
            ServiceRouter.navigate(binding.root.context, "/personal/setting_feedback_activity")
        }
        // The URLs are read from conf inside each click handler, so they are read on every click
        // rather than once at setup.
        val conf = VVApplication.getApplicationLike().serviceFactory.getServiceProvider(
            Conf::class.java)
        // 服务条款
        binding.termsItem.setOnClickListener {
            WebPageActivity.openWebPageWithFlag(
                this,
                conf.termsUrl,
                "",
                true
            )
        }
        // 缓存
        binding.cacheItem.setOnClickListener {
            ServiceRouter.navigate(this, "/cache/storageManager")
        }
        // 隐私
        binding.privacyItem.setOnClickListener {
            WebPageActivity.openWebPageWithFlag(
                this,
                conf.privacyPolicyUrl,
                "",
                true
            )
        }
        // 登出
        binding.loginItem.setOnClickListener {
            // Nothing happens until the user confirms; then the session is logged out, other
            // activities are closed, the main tab is switched and this screen finishes last.
            val dialog = ConfirmDialog().apply {
                setOnConfirm {
                    UserSession.logout()
                    ActivityUtil.closeOtherActivities(this@SettingActivity)
                    MainActivity.switchTabOfActivity(MainActivity.EActivityType.VPN)
                    finish()
                }
            }
            ConfirmDialogManager.show(this, dialog, DialogActionListener())
        }
        // Fills the version label from a format resource with the app's version name.
        binding.tvVersionName.text = StringFormatUtil.format(
            R.string.personal_version_name,
            SystemUtil.getVersionName(this)
        )

        // 数据区
        dataAreaInfo = intent.getParcelableExtra("data_area_info")
        // Either extra may be absent; the data-area row is shown and made clickable only when the
        // list has at least one entry, otherwise it keeps the layout's default visibility.
        dataAreaList = intent.getParcelableArrayListExtra("data_area_list")
        logger.log(" mDataAreaList size ${dataAreaList?.size}")
        if (!dataAreaList.isNullOrEmpty()) {
            binding.dataAreaEnterContainer.visibility = View.VISIBLE
            binding.dataAreaEnterTopLine.visibility = View.VISIBLE
            binding.dataAreaEnterTitle.visibility = View.VISIBLE
            binding.dataAreaEnterContainer.setOnClickListener {
                // When UserSession.isGaid() is true the row only closes this page; otherwise it
                // opens CountryRegionActivity with the current area and the list, both asserted
                // non-null.
                if (UserSession.isGaid()) {
                    finish()
                } else {
                    CountryRegionActivity.start(this, dataAreaInfo!!, dataAreaList!!)
                }
            }
        }
        // The email row also reveals dataAreaEnterTitle, so that title can appear even when no
        // data-area list was passed.
        if (UserSession.getEmail().isNotEmpty()) {
            binding.dataAreaEnterTitle.visibility = View.VISIBLE
            binding.rlEmail.visibility = View.VISIBLE
            binding.tvEmail.text = UserSession.getEmail()
        }
        if (AppConfig.DEBUG) {
            binding.debugTv.visibility = View.VISIBLE
            binding.debugTv.setOnClickListener {
                TestItemDialog.newInstance().show(
                    supportFragmentManager, "TestItemDialog"
                )
            }
        }
        // Registered last in onCreate and paired with removeListener in onDestroy, so the activity
        // stays registered only for its lifetime.
        eventCenter.addListener(EventId.eLogout, this)
    }

    /**
     * Only eLogout is handled, by closing the page; every other id is ignored.
     */
    override fun onEvent(id: EventId?, args: EventArgs?) {
        when (id) {
            EventId.eLogout -> {
                finish()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // 更新数据区列表
        val currentDataArea = DataAreaManager.getInstance().getCurrentDataArea()
        // Updates the held object in place, so a later click on the row passes the current area to
        // CountryRegionActivity.
        dataAreaInfo?.dataArea = currentDataArea
        dataAreaList?.forEach {
            if (it.dataArea == currentDataArea) {
                binding.dataAreaEnterText.text = it.name
            }
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy so no logout event reaches a destroyed
        // activity.
        eventCenter.removeListener(this)
        super.onDestroy()
    }

}
