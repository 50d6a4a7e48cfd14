/*
 * Drives the side drawer shown with the subscription layout. It inflates the binding, fills a
 * RecyclerView with local menu entries and sends each tap, by its action string, to an activity,
 * dialog, purchase or share. The account header and subscribe and logout buttons are redrawn from
 * the "user" and "user_backup" JSON in MMKV whenever refreshUserInfo runs: on view creation, on
 * resume, on each InitMainHttp.userInfo emission and after the 10001/10002 activity result.
 * menuAdapter is shared state: buildDrawerMenu resets its whole list, while refreshMenuItems swaps
 * only the TYPE_NET entries at the end. buildDrawerMenu needs binding to be assigned first, since
 * it attaches the adapter to binding.rvDrawerMenu.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.navigation.subscribe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.about.AboutActivity
import com.valviza.unblock.free.accelerator.top.about.LoginClickListener
import com.valviza.unblock.free.accelerator.top.about.UserInfoClickListener
import com.valviza.unblock.free.accelerator.top.language.LanguageSetActivity
import com.valviza.unblock.free.accelerator.top.main.DrawerMenu
import com.valviza.unblock.free.accelerator.top.main.DrawerMenuAdapter
import com.valviza.unblock.free.accelerator.top.main.MainActivity
import com.valviza.unblock.free.accelerator.top.main.MainMenuUtils
import com.valviza.unblock.free.accelerator.top.main.startegy.navigation.buytraffic.MainNavigationViewModel
import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import com.valviza.unblock.free.accelerator.top.selectcountry.SwitchCountryActivity
import com.valviza.unblock.free.accelerator.top.user.account.AccountActivity
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity
import app.ads.InterstitialAdManager
import app.dialog2.PraiseDialogFragment
import app.report.AnalyticsReporter
import cd.Analytics
import ic.InitMainHttp
import md.JsonUtils
import md.StringResolver
import md.ChatOpener
import base.BaseFragment
import rc.MmkvHelper
import xb.SubscribeNavigationBinding
import yb.GetSubscribeClickListener
import yb.LogoutClickListener
import yb.DrawerClickListener
import yb.SubscribePresenter

/**
 * Hosted by MainActivity, whose drawer closeDrawer reaches into; updateSubscribeButton and
 * refreshMenuItems override hooks declared by BaseFragment.
 */
class SubscribeNavigationFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SubscribeNavigationBinding


    /**
     * Scoped to this fragment and created lazily on first access; here it is only used to share
     * from the drawer.
     */
    val viewModel: MainNavigationViewModel by viewModels()

    companion object Factory {
        const val DEFAULT_TYPE = 0
        // The type goes into the arguments bundle under "TYPE", so it is kept when the framework
        // re-creates the fragment, unlike a constructor parameter.
        fun newInstance(type: Int): SubscribeNavigationFragment {
            val bundle = Bundle().apply {
                putInt("TYPE", type)
            }
            return SubscribeNavigationFragment().apply { arguments = bundle }
        }
    }

    /**
     * Created with the fragment, before any view exists, and kept across view re-creation, so its
     * items list carries over until buildDrawerMenu clears it.
     */
    val menuAdapter = DrawerMenuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflating with a null parent means the root's layout_* attributes are not resolved against
     * the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated and binding is assigned on every creation, including restores.
        binding = SubscribeNavigationBinding.bind(
            inflater.inflate(
                R.layout.fragment_subscribe_main_navigation,
                null,
                false
            )
        )
        // Fills the list right away so the drawer is not empty before the first user-info
        // emission.
        buildDrawerMenu()
        // Observing with viewLifecycleOwner ties the subscription to this view, so a re-created
        // view registers a fresh observer instead of stacking one on the old view.
        InitMainHttp.userInfo.observe(viewLifecycleOwner) {
            // 更新UI
            buildDrawerMenu()
            refreshUserInfo()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored user each time the fragment comes back to the front, so changes made
        // in screens opened from the drawer show up.
        refreshUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUserInfo()
        // 设置点击事件
        binding.tvDrawerUserLogin.setOnClickListener(DrawerClickListener(this,2))
        binding.tvDrawerLogout.setOnClickListener(DrawerClickListener(this,2))
        binding.llSubscribeDrawerUserInfo.setOnClickListener(UserInfoClickListener(this,2))
        binding.llSubscribeDrawerLogin.setOnClickListener(LoginClickListener(this,2))
        binding.tvDrawerUserLogin.setOnClickListener(LoginClickListener(this,4))
        binding.tvGetSubscribe.setOnClickListener(GetSubscribeClickListener(this,5))
        binding.rlLogout.setOnClickListener(LogoutClickListener(this,5))
        context
        binding.tvCopyUserId.setOnClickListener(SubscribePresenter(this,6))

    }

    /**
     * Disabled while the default MMKV store holds "is_subscribing" as true; if that store is null
     * the elvis falls back to false and the button stays enabled.
     */
    override fun updateSubscribeButton(text: String) {
        binding.tvGetSubscribe.text = text
        // 订阅进行中时禁用按钮
        binding.tvGetSubscribe.isEnabled = !(MmkvHelper.defaultMmkv()?.decodeBool("is_subscribing") ?: false)

        val userJson = MmkvHelper.mmkv()?.decodeString("user", "")
        // A null parse result falls back to a fresh UserBean, so the expiry check below still
        // reads numeric fields.
        val userBean = JsonUtils.fromJson<UserBean>(userJson) ?: UserBean()

        // 会员已过期（剩余时间小于0且vipEndTime有效）时使用续费样式
        if (userBean.result.vipLastTimeDiff < 0 && userBean.result.vipEndTime > 0) {
            // Example: vipEndTime 1700000000 with vipLastTimeDiff -30 takes the renew style; a
            // user with vipEndTime 0 keeps the current look even with a negative diff.
            binding.tvGetSubscribe.setBackgroundResource(R.drawable.shape_drawer_login_btn_bg_renew) // 使用续费背景
            binding.tvGetSubscribe.setTextColor(ContextCompat.getColor(StringResolver.getContext(), R.color.white))
        }
    }
    /**
     * The server's entries replace those of an earlier call, after the local entries that
     * buildDrawerMenu put first.
     */
    override fun refreshMenuItems() {
        // 重新获取菜单数据
        val newMenus = MainMenuUtils.buildMenus()

        // 追加到 Adapter 的数据中
        menuAdapter.items.removeAll { it.type == DrawerMenu.TYPE_NET }
        // addAll appends, so server entries always follow the local ones from the last
        // buildDrawerMenu.
        menuAdapter.items.addAll(newMenus)

        // 通知 UI 刷新
        menuAdapter.notifyDataSetChanged()
    }
    fun closeDrawer() {
        val mainActivity = activity as MainActivity // 获取父级Activity的实例
        // The false argument closes without animation; the safe calls make this a no-op if
        // MainActivity has no binding yet, but the cast throws ClassCastException under any other
        // host.
        mainActivity.binding?.drawerLayout?.closeDrawer(GravityCompat.START, false) // 关闭侧边栏
    }

    /**
     * Rebuilds the full local list on each call, so server entries added by refreshMenuItems are
     * dropped until it runs again.
     */
    fun buildDrawerMenu() {
        // 确保 MainMenuUtils 实例和上下文可用
        val mainMenuUtilsInstance = MainMenuUtils
        // requireActivity throws IllegalStateException when detached; both callers, onCreateView
        // and the view-scoped observer, run while attached.
        val context = requireActivity()

        val drawerMenus = ArrayList<DrawerMenu>()

        // 1. 个人信息
        DrawerMenu().apply {
            iconUrl = mainMenuUtilsInstance.loadIcon(context, R.drawable.ui_homepage_icon_data_nor)
            title = StringResolver.getString(R.string.menu_user)
            action = "personal_data"
            type = 1
            drawerMenus.add(this)
        }

        // 2. 线路选择
        DrawerMenu().apply {
            iconUrl = mainMenuUtilsInstance.loadIcon(context, R.drawable.ui_homepage_icon_line_nor)
            title = StringResolver.getString(R.string.menu_server)
            action = "select_line"
            type = 1
            drawerMenus.add(this)
        }

        // 3. 切换模式
        DrawerMenu().apply {
            iconUrl = mainMenuUtilsInstance.loadIcon(context, R.drawable.ui_homepage_icon_pattern_nor)
            title = StringResolver.getString(R.string.switch_mode)
            action= "switch_mode"
            type = 1
            drawerMenus.add(this)
        }

        // 4. 切换语言
        DrawerMenu().apply {
            iconUrl = mainMenuUtilsInstance.loadIcon(context, R.drawable.ui_homepage_icon_language_nor)
            title = StringResolver.getString(R.string.menu_language)
            action = "rl_menu_language"
            type = 1
            drawerMenus.add(this)
        }

        // 5. 去广告 (未免广告时显示)
        if (!MmkvHelper.isVip()) {
            DrawerMenu().apply {
                iconUrl = mainMenuUtilsInstance.loadIcon(context, R.drawable.ui_homepage_icon_adaway_nor)
                title = StringResolver.getString(R.string.remove_ad)
                action = "remove_ad"
                type = 1
                drawerMenus.add(this)
            }
        }

        // 6. 好评 (根据规则显示)
        if (MainMenuUtils.shouldShowPraise()) {
            DrawerMenu().apply {
                iconUrl = mainMenuUtilsInstance.loadIcon(context, R.drawable.ui_homepage_icon_goodreputation_nor)
                title = StringResolver.getString(R.string.menu_praise)
                action = "rl_menu_praise"
                type = 1
                drawerMenus.add(this)
            }
        }

        // 7. 分享
        DrawerMenu().apply {
            iconUrl = mainMenuUtilsInstance.loadIcon(context, R.drawable.ui_homepage_icon_share_nor)
            title = StringResolver.getString(R.string.menu_share)
            action = "rl_menu_share"
            type = 1
            drawerMenus.add(this)
        }

        // 8. 关于
        DrawerMenu().apply {
            iconUrl = mainMenuUtilsInstance.loadIcon(context, R.drawable.ui_homepage_icon_asregards_nor)
            title = StringResolver.getString(R.string.menu_about)
            action = "rl_menu_about"
            type = 1
            drawerMenus.add(this)
        }


        // --- Adapter 数据绑定 ---
        val adapterMenus = menuAdapter.items
        // Clear then addAll swaps the contents in place; no notify call follows because setting
        // the adapter below makes RecyclerView rebind every row.
        adapterMenus.clear()
        adapterMenus.addAll(drawerMenus)

        // Replaced on every build with one listener that matches menu.action; an action with no
        // branch does nothing.
        menuAdapter.onItemClickListener = (object : DrawerMenuAdapter.OnItemClickListener {
            override fun onItemClick(menu: DrawerMenu) {
                val defaultType = DEFAULT_TYPE
                when (menu.action) {
                    "personal_data" -> {
                        AnalyticsReporter.reportClickWithParams("side", "personal_data", null)
                        // Each branch reports a click under the "side" group; the reported name
                        // can differ from the action, such as "set" for the language entry and
                        // "eva" for praise.
                        startActivity(Intent(this@SubscribeNavigationFragment.context, AccountActivity::class.java))
                        closeDrawer()
                    }

                    "select_line" -> {
                        AnalyticsReporter.reportClickWithParams("side", "select_line", null)
                        startActivity(Intent(this@SubscribeNavigationFragment.context, SwitchCountryActivity::class.java))
                        closeDrawer()
                    }

                    "switch_mode" -> {
                        AnalyticsReporter.reportClickWithParams("side", "switch_mode", null)
                        startActivity(Intent(this@SubscribeNavigationFragment.context, ProxyAppActivity::class.java))
                        closeDrawer()
                    }
                    "rl_menu_language" -> {
                        AnalyticsReporter.reportClickWithParams("side", "set", null)
                        closeDrawer()
                        this@SubscribeNavigationFragment.context?.startActivity(Intent(this@SubscribeNavigationFragment.context, LanguageSetActivity::class.java))
                    }

                    "remove_ad" -> {
                        AnalyticsReporter.reportClickWithParams("side", "remove_ad", null)
                        // Starts the purchase flow for the "removeAd" product through
                        // billingManager, which is not declared in this class.
                        billingManager.purchase(this@SubscribeNavigationFragment.context, "removeAd")
                        closeDrawer()
                    }

                    "rl_menu_praise" -> {
                        AnalyticsReporter.reportClickWithParams("side", "eva", null)
                        closeDrawer()
                        val bundle = Bundle()
                        bundle.putBoolean("IS_AUTO", false)
                        val dialog = PraiseDialogFragment()
                        dialog.arguments = bundle
                        // Shown on parentFragmentManager, the manager that holds this fragment,
                        // with IS_AUTO set to false in its arguments.
                        dialog.show(parentFragmentManager, "PraiseDialog")
                    }

                    "rl_menu_share" -> {
                        AnalyticsReporter.reportClickWithParams("side", "share", null)
                        // Skipped when the fragment is detached, since share needs an activity.
                        activity?.let { viewModel.share(it) }
                        closeDrawer()
                    }


                    "rl_menu_about" -> {
                        AnalyticsReporter.reportClickWithParams("side", "about", null)
                        closeDrawer()
                        this@SubscribeNavigationFragment.context?.let { it.startActivity(Intent(this@SubscribeNavigationFragment.context, AboutActivity::class.java)) }
                    }

                    "rl_menu_tg" -> {
                        // None of the entries built in this file use this action or the two below,
                        // so only entries added by other means, such as refreshMenuItems, reach
                        // them.
                        activity?.let { ChatOpener.open(it) }
                        closeDrawer()
                    }

                    "rl_menu_service" -> {
                        AnalyticsReporter.reportClickWithParams("side", "help", null)
                        closeDrawer()
                        activity?.let { ChatOpener.open(it) }
                    }

                    "open_url" -> {
                        // When Analytics.tracker is null the safe call drops the event, but the
                        // page still opens.
                        Analytics.tracker?.track("click_url_menu", JSONObject().apply { put("url", menu.url) })
                        activity?.let { WebPageActivity.start(it, menu.url) }
                        closeDrawer()
                    }

                }
            }
        })

        // A new LinearLayoutManager is set on every build, alongside the adapter.
        binding.rvDrawerMenu.layoutManager = LinearLayoutManager(this@SubscribeNavigationFragment.context)
        binding.rvDrawerMenu.adapter = menuAdapter
    }

    /**
     * Uses the same stored user as updateSubscribeButton; an empty or unparsable "user" entry
     * yields a default UserBean.
     */
    fun refreshUserInfo() {
        val json = MmkvHelper.mmkv()?.decodeString("user", "")
        val bean = JsonUtils.fromJson<UserBean>(json) ?: UserBean()


        // 更新用户名和ID
        binding.tvSubscribeUseName.text = String.format(
            StringResolver.getString(R.string.user_name),
            bean.result.username
        )
        binding.tvSubscribeUseId.text = String.format(
            StringResolver.getString(R.string.user_id),
            bean.result.userID
        )

        // 读取备份的用户
        val backupUserJson = MmkvHelper.mmkv()?.decodeString("user_backup", "")
        // No fallback here on purpose: a missing backup must stay null so the check below counts
        // it as having no backup.
        val backupUserBean = JsonUtils.fromJson<UserBean>(backupUserJson)

        // 读取当前用户
        val currentUserJson = MmkvHelper.mmkv()?.decodeString("user", "")
        val currentUserBean = JsonUtils.fromJson<UserBean>(currentUserJson) ?: UserBean()

        // 没有备份，或备份的用户ID与当前用户ID不同时，显示"退出登录"
        val shouldShowLogout = backupUserBean == null || backupUserBean.result.userID != currentUserBean.result.userID

        // 根据判断结果，显示或隐藏"退出登录"按钮
        binding.rlLogout.visibility = if (shouldShowLogout) View.VISIBLE else View.GONE

        // VIP status alone hides the subscribe button, whatever text or style
        // updateSubscribeButton gave it.
        if (MmkvHelper.isVip()) {
            binding.tvGetSubscribe.visibility = View.GONE // 隐藏订阅按钮
        } else {
            binding.tvGetSubscribe.visibility = View.VISIBLE // 显示订阅按钮

        }
    }
    //用于侧边栏点击返回之后重新刷新数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact request and result pair triggers the refresh; any other result is passed
        // to super and otherwise ignored.
        if (requestCode == 10001 && resultCode == 10002) {
            // 刷新侧边栏信息的个人信息和退出登录按钮显示
            refreshUserInfo()
            //关闭侧边栏
            closeDrawer()
            // 刷新数据
            InitMainHttp.initialize()

            // Runs last, after the drawer is closed and the data refresh has started; skipped if
            // the fragment is detached.
            activity?.let {
                InterstitialAdManager(it).showAd(true)
            }
        }
    }

}
