/*
 * Drives the main screen's side drawer. It fills a RecyclerView with fixed local entries plus
 * entries from MainMenuUtils, routes taps by each entry's action string, and manages the VIP login
 * area. onViewCreated first runs checkVipLogin, which reads the cached init response. Only when
 * VIP is disabled does checkVipLogin subscribe to navigationModel.menuState so that
 * refreshMenuItems runs; the local entries are then added to the adapter. When VIP is enabled, a
 * vip_data account in the host activity's intent can lead to an automatic login, a status query,
 * or VipLoginActivity, whose result returns through onActivityResult. The binding is assigned in
 * onCreateView, and every later method that touches views relies on it.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.navigation.buytraffic

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.valviza.unblock.free.accelerator.top.about.AboutActivity
import com.valviza.unblock.free.accelerator.top.language.LanguageSetActivity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.main.DrawerMenu
import com.valviza.unblock.free.accelerator.top.main.DrawerMenuAdapter
import com.valviza.unblock.free.accelerator.top.main.MainActivity
import com.valviza.unblock.free.accelerator.top.main.MainMenuUtils
import com.valviza.unblock.free.accelerator.top.vip.VipLoginActivity
import com.valviza.unblock.free.accelerator.top.vip.VipLoginViewModel
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity
import com.belvetec.ang.dto.VipAccount
import com.vv51.mvbox.AppBuildConfig
import xb.FragmentMainNavigationBinding
import yb.DrawerClickListener
import app.dialog2.PraiseDialogFragment
import yb.SubscribePresenter
import base.BaseFragment
import logging.Logger
import md.StringResolver
import md.ChatOpener
import cd.Analytics
import app.report.AnalyticsReporter
import ic.InitMainHttp
import rc.MmkvHelper
import sb.SessionHelper

class BuyTrafficNavigationFragment : BaseFragment() {

    private val logger = Logger.getLogger(BuyTrafficNavigationFragment::class.java.name)
    val navigationModel by viewModels<MainNavigationViewModel>()
    val vipLoginViewModel by viewModels<VipLoginViewModel>()
    /**
     * Assigned in onCreateView; onViewCreated, checkVipLogin and updateVipViews all read it, so
     * none of them may run before the view is inflated.
     */
    private lateinit var binding: FragmentMainNavigationBinding
    /**
     * Holds local entries (type 1) and server-built entries together in one list; refreshMenuItems
     * edits this list in place.
     */
    private val menuAdapter = DrawerMenuAdapter()
    /**
     * Set only on the manual login path of checkVipLogin, to the account handed to
     * VipLoginActivity.
     */
    var vipAccount: VipAccount? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root is not attached here; the fragment framework
        // adds it to the parent.
        val inflatedBinding = FragmentMainNavigationBinding.inflate(inflater)
            .also {
                binding = it
            }
        return inflatedBinding.root
    }

    /**
     * Intentionally empty override; messages from BaseFragment are not shown in the drawer.
     */
    override fun showMessage(message: String) {
        // do nothing
    }

    override fun refreshMenuItems() {
        val menuList = MainMenuUtils.buildMenus()
        // Built menus replace the server entries of an earlier call, after the local entries.
        menuAdapter.items.removeAll { it.type == DrawerMenu.TYPE_NET }
        menuAdapter.items.addAll(menuList)
        // The whole list is redrawn because entries may be removed and added anywhere in it.
        menuAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the local entries are built, but the menuState callback is only queued here,
        // so refreshMenuItems appends its entries after whatever the adapter holds at that time.
        checkVipLogin {
            // 未开启 VIP 时，监听菜单数据
            navigationModel.menuState.observe(viewLifecycleOwner) { refreshMenuItems() }
        }
        // Used as the context for loading every local icon below.
        val hostActivity = requireActivity()

        // 添加本地菜单
        val localMenus = mutableListOf<DrawerMenu>()
        // 客服
        localMenus.add(
            DrawerMenu().apply {
                this.iconUrl = MainMenuUtils.loadIcon(hostActivity, R.drawable.ui_homepage_icon_service_nor)
                this.title = StringResolver.getString(R.string.menu_service)
                this.action = "rl_menu_service"
                this.type = 1
            }
        )
        // 评价
        if (MainMenuUtils.shouldShowPraise()) {
            localMenus.add(
                DrawerMenu().apply {
                    this.iconUrl = MainMenuUtils.loadIcon(hostActivity, R.drawable.ui_homepage_icon_goodreputation_nor)
                    this.title = StringResolver.getString(R.string.menu_praise)
                    this.action = "rl_menu_praise"
                    this.type = 1
                }
            )
        }
        // 分享
        localMenus.add(
            DrawerMenu().apply {
                this.iconUrl = MainMenuUtils.loadIcon(hostActivity, R.drawable.ui_homepage_icon_share_nor)
                this.title = StringResolver.getString(R.string.menu_share)
                this.action = "rl_menu_share"
                this.type = 1
            }
        )
        // 语言
        localMenus.add(
            DrawerMenu().apply {
                this.iconUrl = MainMenuUtils.loadIcon(hostActivity, R.drawable.ui_homepage_icon_language_nor)
                this.title = StringResolver.getString(R.string.menu_language)
                this.action = "rl_menu_language"
                this.type = 1
            }
        )
        // 关于
        localMenus.add(
            DrawerMenu().apply {
                this.iconUrl = MainMenuUtils.loadIcon(hostActivity, R.drawable.ui_homepage_icon_asregards_nor)
                this.title = StringResolver.getString(R.string.menu_about)
                this.action = "rl_menu_about"
                this.type = 1
            }
        )
        // Telegram
        localMenus.add(
            DrawerMenu().apply {
                this.iconUrl = MainMenuUtils.loadIcon(hostActivity, R.drawable.ui_homepage_icon_telgram_nor)
                this.title = StringResolver.getString(R.string.menu_tg)
                this.action = "rl_menu_tg"
                this.type = 1
            }
        )
        // 如果是 开发模式，则添加
        if (AppBuildConfig.DEBUG) {
            // 测试
            localMenus.add(
                DrawerMenu().apply {
                    this.iconUrl = MainMenuUtils.loadIcon(hostActivity, R.drawable.ui_homepage_icon_data_nor)
                    this.title = "Test"
                    this.action = "rl_menu_test"
                    this.type = 1
                }
            )
        }

        // Appended to the adapter's existing items rather than replacing them, so any entries
        // already present stay in place ahead of these.
        menuAdapter.items.addAll(localMenus)
        // 设置点击监听
        menuAdapter.onItemClickListener = object : DrawerMenuAdapter.OnItemClickListener {
            override fun onItemClick(item: DrawerMenu) {
                // Dispatch is by the action string set on each DrawerMenu; an action with no
                // branch, such as rl_menu_test, falls to the empty else and does nothing.
                when (item.action) {
                    "rl_menu_service" -> {
                        AnalyticsReporter.reportClickWithParams("side", "help", null)
                        closeDrawer()
                        // 打开聊天窗口
                        activity?.let {
                            ChatOpener.open(it)
                        }
                    }
                    "rl_menu_about" -> {
                        AnalyticsReporter.reportClickWithParams("side", "about", null)
                        closeDrawer()
                        context?.startActivity(Intent(context, AboutActivity::class.java))
                    }
                    "rl_menu_share" -> {
                        // 打开分享菜单
                        AnalyticsReporter.reportClickWithParams("side", "share", null)
                        activity?.let {
                            // Share runs before the drawer closes, unlike most other branches,
                            // which close the drawer first.
                            navigationModel.share(it)
                        }
                        closeDrawer()
                    }
                    "open_url" -> {
                        // None of the local entries set this action, so it handles entries
                        // supplied through refreshMenuItems, opening item.url in WebPageActivity.
                        val url = item.url
                        Analytics.tracker?.track("click_url_menu", JSONObject().apply {
                            put("url", url)
                        })

                        activity?.let {
                            WebPageActivity.start(it, item.url)
                        }
                        closeDrawer()
                    }
                    "rl_menu_language" -> {
                        AnalyticsReporter.reportClickWithParams("side", "set", null)
                        closeDrawer()

                        context?.startActivity(Intent(context, LanguageSetActivity::class.java))
                    }
                    "rl_menu_tg" -> {
                        activity?.let {
                            ChatOpener.open(it)
                        }
                        closeDrawer()
                    }
                    "rl_menu_praise" -> {
                        AnalyticsReporter.reportClickWithParams("side", "eva", null)
                        closeDrawer()

                        // IS_AUTO false is passed in the dialog's arguments to mark this showing
                        // as started by a tap on the menu.
                        val arg = Bundle().apply {
                            putBoolean("IS_AUTO", false)
                        }
                        val praiseDialog = PraiseDialogFragment()
                        praiseDialog.arguments = arg
                        // Shown on the parent fragment manager under the tag PraiseDialog.
                        praiseDialog.show(parentFragmentManager, "PraiseDialog")
                    }
                    else -> {}
                }
            }
        }

        binding.rvDrawerMenu.let { rvDrawerMenu ->
            rvDrawerMenu.layoutManager = LinearLayoutManager(context)
            rvDrawerMenu.adapter = menuAdapter
        }
        // Login and logout taps are delegated to SubscribePresenter and DrawerClickListener, each
        // built with this fragment.
        binding.tvDrawerLogin.setOnClickListener(SubscribePresenter(this, 5))
        binding.tvDrawerLogout.setOnClickListener(DrawerClickListener(this, 2))
    }

    /**
     * Closes the start-side drawer without animation, through MainActivity's binding.
     */
    fun closeDrawer() {
        (activity as MainActivity).binding?.drawerLayout?.closeDrawer(GravityCompat.START, false)
    }

    /**
     * onNotVip is invoked only when the init config reports vipEnable other than 1, or when there
     * is no response or config.
     */
    private fun checkVipLogin(onNotVip: (() -> Unit)? = null) {
        val response = InitMainHttp.initResponse()
        // A missing response, config or result counts as VIP disabled, because null == 1 is false.
        val isVip = response?.config?.result?.vipEnable == 1
        if (isVip) {
            binding.llDrawerLogin.visibility = View.VISIBLE
            updateVipViews()
            if (navigationModel.isVip()) {
                // 传入的账户与本地记录的账户不一致时，需要重新登录 VIP 账户
                val accountMatches = if (activity?.intent?.hasExtra("vip_data") == true) {
                    val userId = MmkvHelper.mmkv()?.decodeString("VIP_USER_ID")
                    val account = activity?.intent?.getParcelableExtra<VipAccount>("vip_data")
                    val accountUserId = account?.userId
                    accountUserId == null || accountUserId == userId
                } else {
                    true
                }
                if (accountMatches) {
                    Analytics.log("queryVipStatus")
                    vipLoginViewModel.queryVipStatus()
                    InitMainHttp.setVipQuerying(false)
                    // Returning here skips the login path below, so an already logged-in user with
                    // a matching account only has the status refreshed.
                    return
                }
            }
            Analytics.log("before gotoVipLoginActivity")
            // If there is no vip_data extra, or it lacks userId or password, the method ends with
            // no login attempt and the drawer shows whatever updateVipViews set.
            if (activity?.intent?.hasExtra("vip_data") == true) {
                val data = activity?.intent?.getParcelableExtra<VipAccount>("vip_data")
                logger.info("gotoVipLoginActivity")
                // The password is written as asterisks when present and as null when absent; the
                // userId is logged as is.
                Analytics.log("gotoVipLoginActivity ,userId :${data?.userId}, password : ${data?.password?.let { "******" }}")
                if (data?.userId != null && data.password != null) {
                    val account = data.userId!!
                    val pwd = data.password
                    // 自动登录
                    if (data.autoLogin) {
                        Analytics.log("loginAuto")
                        // The observer is registered before login so the drawer views update once
                        // the login result arrives, for as long as the view lifecycle lasts.
                        vipLoginViewModel.vipStatus.value.observe(viewLifecycleOwner) { updateVipViews() }
                        vipLoginViewModel.login(account, pwd)
                    } else {
                        Analytics.log("startVipLoginActivity")
                        vipAccount = data
                        val loginIntent = Intent(activity, VipLoginActivity::class.java).apply {
                            putExtra("vip_data", data)
                        }
                        // Request code 10001 is the one onActivityResult checks for.
                        startActivityForResult(loginIntent, 10001)
                    }
                }
            }
        } else {
            onNotVip?.invoke()
        }
    }

    /**
     * Toggles the drawer header between the VIP state (user id and logout shown, login hidden) and
     * the opposite state; the id text is only rewritten when VIP, so when not VIP the old text
     * stays but is hidden.
     */
    private fun updateVipViews() {
        val isVip = navigationModel.isVip()
        if (isVip) {
            val userId = MmkvHelper.mmkv()?.decodeString("VIP_USER_ID")
            binding.tvDrawerUserId.text = userId
        }
        // 刷新页面
        binding.tvDrawerUserId.visibility = when (isVip) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.tvDrawerLogout.visibility = when (isVip) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.tvDrawerLogin.visibility = when (isVip) {
            false -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only the pair 10001 from the login launch and result 10002 is handled; any other
            // code pair is ignored.
            requestCode == 10001 && resultCode == 10002 -> {
                updateVipViews()
                // 关闭抽屉
                closeDrawer()
                // After this result, the cached init state is reset and the session cleared, so
                // later reads of InitMainHttp do not reuse the old response.
                InitMainHttp.reset()
                activity?.let {
                    SessionHelper.clear(it)
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
