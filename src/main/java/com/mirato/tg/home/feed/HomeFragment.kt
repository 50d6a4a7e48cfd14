/*
 * Builds the home screen as a three-tab pager (follow at index 0, recommend at 1, and a routed
 * room page at 2) with search and publish buttons. The tabs stay hidden behind a loading view
 * until the follow data service reports its first result or error, and that report picks the
 * starting tab. Choosing the follow tab while `ActivityUtil.checkLogin` returns false jumps back
 * to the last recorded tab and sets `refershHome`, so a later login event can return to follow.
 * Event-center events, an EventBus event and a local broadcast switch pages or scroll the current
 * page to top. All these registrations are removed in `onDestroy`.
 */
package com.mirato.tg.home.feed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.obleria.DataCallback
import com.mirato.tg.home.feed.card.StickTipCardView
import com.mirato.tg.home.feed.data.FollowDataService
import com.mirato.tg.home.page.data.RecommendPostDataService
import com.vv51.base.data.ElementData
import com.vv51.base.data.PageType
import com.vv51.base.util.ResourceUtils
import com.vv51.mvbox.BaseFragment
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.util.ActivityUtil
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import events.EventArgs
import events.EventListener
import events.MainThreadRefreshEvent
import feedpage.FeedFragment
import feedpage.PageAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.vv51.mvbox.R
import router.ServiceRouter
import settings.SettingsManager

/**
 * 首页 主frgaemnt
 */
@StatusBarStyle(type = StatusBarType.CUSTOM)
class HomeFragment : BaseFragment(), EventListener {
    private lateinit var rootView: ViewGroup
    private lateinit var viewPager: ViewPager
    private lateinit var eventCenter: EventCenter
    // 未登录时点击关注被拦截后置位，登录成功后切回关注
    private var refershHome: Boolean = false

    private val stickTipCard: StickTipCardView by lazy {
        StickTipCardView(requireContext()).apply {
            initViews()
        }
    }

    /**
     * Only the first follow-load outcome sets the starting tab and hides the loading view; later
     * reloads leave the tab alone.
     */
    private var isFirst: Boolean = true

    private fun initView() {
        // 搜索
        rootView.findViewById<ImageView>(R.id.iv_head_search).setOnClickListener {
            openSearch(it)
        }
        // 发布
        rootView.findViewById<ImageView>(R.id.home_publish_btn).setOnClickListener {
            openPublish(it)
        }
        // tab
        setupTabs()
    }

    private val pageFragments = mutableListOf<FeedFragment>()

    /**
     * Attached to the follow page's data service in `setupTabs`, so it reports loads of the follow
     * list.
     */
    private val followLoadListener = object : DataCallback<ElementData> {
        override fun onResult(
            success: Boolean,
            flag: Boolean,
            data: List<ElementData>?,
            extras: Map<String, *>?
        ) {
            // A successful load with an empty list opens recommend (1); a null or non-empty list
            // opens follow (0); a failed result that is not an error changes nothing.
            if (success && isFirst) {
                isFirst = false
                if (data!=null&&data.isEmpty()){
                    viewPager.setCurrentItem(1, false)
                    // `selectedTab` is recorded here because the login check in `onTabSelected`
                    // needs a tab to jump back to.
                    selectedTab = 1
                }else{
                    viewPager.setCurrentItem(0, false)
                    selectedTab = 0
                }
                tabLayout.visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.loading_rl).visibility = View.GONE
            }
        }

        // A failed first load always falls back to the recommend tab.
        override fun onError(e: Throwable?) {
            if (isFirst) {
                isFirst = false
                viewPager.setCurrentItem(1, false)
                selectedTab = 1
                tabLayout.visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.loading_rl).visibility = View.GONE
            }
        }

        override fun onComplete() {}
    }

    private lateinit var tabLayout: TabLayout

    private fun setupTabs() {
        tabLayout = rootView.findViewById<TabLayout>(R.id.tab_layout)
        // The tab strip background follows the night-mode setting.
        tabLayout.setBackgroundColor(
            rootView.resources.getColor(
                if (!SettingsManager.getInstance().isNightMode()) {
                    R.color.color_FEFFFE
                } else {
                    R.color.color_FEFFFE_night
                }
            )

        )

        // Tabs are hidden and the loading view shown until `followLoadListener` first reports.
        tabLayout.visibility = View.GONE
        rootView.findViewById<View>(R.id.loading_rl).visibility = View.VISIBLE
        viewPager = rootView.findViewById<ViewPager>(R.id.home_vp)

        // The order of `pageFragments` fixes the tab indices (0 follow, 1 recommend, 2 room) that
        // the hard-coded `setCurrentItem` calls and `selectedTab` rely on.
        pageFragments.add(
            FeedFragment(PageType.FOLLOW_HOME).apply {
                setDataService(
                    FollowDataService(PageType.FOLLOW_HOME).apply {
                        addLoadListener(followLoadListener)
                    }
                )
            }
        )
        pageFragments.add(
            FeedFragment(PageType.FEED_HOME).apply {
                setDataService(RecommendPostDataService(PageType.FEED_HOME))
            }
        )

        // The room page comes from the router by path and is used as a `FeedFragment`.
        val fragment =
            ServiceRouter.getService<FeedFragment>("/businessHomeMusic/HomeRoomsFragmentPage")
        pageFragments.add(fragment)

        // Titles must stay in the same order as `pageFragments`.
        val titles = listOf(
            ResourceUtils.getString(R.string.i18n_focus_on_1724837597880),
            ResourceUtils.getString(R.string.i18n_Recommend),
            ResourceUtil.getString(R.string.i18n_Room)
        )
        val adapter = PageAdapter(childFragmentManager, pageFragments, titles)
        viewPager.adapter = adapter

        // `setupWithViewPager` builds one tab per adapter page; the selection listener is added
        // only after that.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(createTabSelectedListener(tabLayout))
        // Clears each tab view's background.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val view = tab?.view as? LinearLayout
            view?.background = null
        }

    }

    /**
     * -1 means no tab has been recorded yet; while it holds, selecting follow without login is not
     * reverted.
     */
    private var selectedTab = -1

    private fun openSearch(view: View) {
        ServiceRouter.navigate(
            activity, "/search/HomeSearchActivity"
        )
    }

    /**
     * Publishing opens only when `ActivityUtil.checkLogin` returns true.
     */
    private fun openPublish(view: View) {
        if (ActivityUtil.checkLogin(context)) {
            ServiceRouter.navigate(context, "/publish/main_activity")
        }
    }

    /**
     * A broadcast from "PublishPost" switches to recommend; otherwise a true "data" extra scrolls
     * the current page to top.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if ("com.vv51.mvbox.intent.action.REFREST_HOME_PAGE" == action) {
                val isBackHometop = intent.getBooleanExtra("data", false)
                val from = intent.getStringExtra("from")
                var isResresh = false
                isResresh = "PublishPost" == from
                //发布时，从关注更换成推荐
                if (isResresh) {
                    viewPager.setCurrentItem(1)
                } else if (isBackHometop) {
                    // `currentItem` indexes `pageFragments` directly, which works because the
                    // adapter was built from that same list.
                    val pageFragment = pageFragments[viewPager.currentItem]
                    if (pageFragment.isAdded) {
                        pageFragment.backToTop()
                    }
                }
            }
        }
    }

    /**
     * `eventCenter` is assigned here, and `onDestroy` depends on that having happened.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.fragment_home, container, false) as ViewGroup
        initView()

        eventCenter = VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(EventCenter::class.java) as EventCenter
        eventCenter.addListener(EventId.eGotoHomeRecommendPageEvent, this)
        eventCenter.addListener(EventId.eLogout, this)
        eventCenter.addListener(EventId.eLoginOk, this)
        EventBus.getDefault().register(this)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(refreshReceiver)
        eventCenter.removeListener(this)
    }

    /**
     * Recommend-page requests and logout both switch to recommend; login returns to follow only
     * when a follow selection was blocked earlier.
     */
    override fun onEvent(id: EventId?, args: EventArgs?) {
        if (id == EventId.eGotoHomeRecommendPageEvent || id == EventId.eLogout) {
            viewPager.setCurrentItem(1)
        } else if (id == EventId.eLoginOk) {
            //首页登录后，切换到关注
            if (refershHome) {
                // `onResume` clears `refershHome`, so the flag lasts only until the fragment next
                // resumes.
                viewPager.setCurrentItem(0)
            }
        }
    }

    /**
     * Any `MainThreadRefreshEvent` is delivered on the main thread and switches to the recommend
     * tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadRefreshEvent?) {
        viewPager.setCurrentItem(1)
    }

    override fun onResume() {
        super.onResume()
        refershHome = false
    }

    /**
     * The receiver is registered here and unregistered in `onDestroy`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter().apply {
                addAction("com.vv51.mvbox.intent.action.REFREST_HOME_PAGE")
            })


    }

    private fun createTabSelectedListener(tabLayout: TabLayout) =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // Recolors only tabs whose custom view has a `home_tab_tv`; a tab without one
                // stays unchanged.
                tab.customView?.findViewById<TextView>(R.id.home_tab_tv)?.setTextColor(
                    ResourceUtils.getColor(
                        R.color.color_222222
                    )
                )

                // Selecting follow while the login check fails is undone instead of being
                // recorded.
                if (tab.position == 0 && !ActivityUtil.checkLogin(activity)) {
                    if (selectedTab != -1) {
                        // The previous tab is reselected through `post`, so the change waits until
                        // the current selection dispatch has finished.
                        tabLayout.post {
                            selectTab(tabLayout, this@HomeFragment)
                        }
                        refershHome = true
                    }
                } else {
                    selectedTab = tab.position
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.home_tab_tv)?.setTextColor(
                    ResourceUtils.getColor(
                        R.color.color_737373
                    )
                )
            }

            // Tapping the current tab again is passed on to that page, but only while it is
            // attached.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val decorView = pageFragments[viewPager.currentItem]
                if (decorView.isAdded) {
                    decorView.onReselected()
                }
            }

            // Uses the recorded `selectedTab`; an index with no tab gives null, and then nothing
            // is selected.
            private fun selectTab(tabLayout: TabLayout, fragment: HomeFragment) {
                val tab = tabLayout.getTabAt(fragment.selectedTab)
                tab?.select()
            }
        }

}
