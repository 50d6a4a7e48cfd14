/*
 * Hosts a three-page music home screen: a ViewPager of a recommended page, a rooms fragment
 * fetched from ServiceRouter and a personal page, driven by a SlidingTabLayout. Each page
 * selection recolors the tabs, bounces a logged-out user from index 2 back to index 0 and opens
 * login, tells the room presenter the index, and on index 1 hides the bottom player and removes
 * the pager's bottom margin, while other indexes restore both and refresh playback. The activity
 * listens on EventBus only between onStart and onStop, where a TabSwitchEvent jumps to the rooms
 * page. Each resume queues an idle-time check that may show a dialog, and onStop releases that
 * queue.
 */
package com.vv51.mvbox.music

import android.app.VvTabChildActivity
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.customview.showview.SlidingTabLayout
import com.vv51.mvbox.home.mediacontrol.IHomeRoomProvider
import com.vv51.mvbox.home.mediacontrol.globalsonglist.AccompanyContract
import com.vv51.mvbox.home.mediacontrol.music.MusicBottomPlayerView
import com.vv51.mvbox.login.LoginManager
import com.vv51.mvbox.music.my.HomeMusicMyFragment
import com.vv51.mvbox.swipeback.hooker.SwipeBackHookStyle
import com.vv51.mvbox.util.ActivityUtil
import com.vv51.mvbox.util.DialogUtil
import com.vv51.mvbox.util.IdleCallbackHelper
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import com.vv51.mvbox.R
import router.ServiceRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import playback.PlaybackEngine
import org.greenrobot.eventbus.ThreadMode
import swipeback.SwipeBackSupport
import events.TabSwitchEvent
import adapter.HomeMusicPagerAdapter
import recommend.RecommendedFragment

/**
 * Registered with ARouter under this path, so other modules open the page by path rather than by
 * class.
 */
@Route(path = "/businessMusicRecomend/HomeMusicActivityPage", name = "首页音乐")
@StatusBarStyle(changHeightViewId = ["space"], isDark = true, type = StatusBarType.PIC)
class HomeMusicActivity : VvTabChildActivity(), SwipeBackSupport {
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var bottomPlayerView: MusicBottomPlayerView
    /**
     * Nullable, so the login test in the page listener treats a missing manager the same as no
     * logged-in user.
     */
    private var loginManager: LoginManager? = null
    /**
     * Created in onCreate, used in onResume and released in onStop, so it always exists before
     * use.
     */
    private lateinit var idleScheduler: IdleCallbackHelper

    override fun pageName() = "musicbox"

    override fun getSwipeBackHookStyle() = SwipeBackHookStyle.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_music)
        setupViews()
        // Built after setupViews, which does not touch it. It only has to exist before onResume.
        idleScheduler = IdleCallbackHelper()
        // Assigned after the listener is installed. This works because the listener reads the
        // field only when a page is selected, not when it is created.
        loginManager = getServiceProvider(LoginManager::class.java)
    }

        private fun setupViews() {
        // Captured by the page listener below, which reports every selected index to it.
        val homeRoomPresenter = ServiceRouter.getService<IHomeRoomProvider>("/businessMusicPlayer/HomeRoomIndex")
        bottomPlayerView = this.findViewById(R.id.musicBottom_player_view)

        // The order of this list fixes the page indexes that the listener compares against: 0
        // recommended, 1 rooms, 2 personal. The titles list must follow the same order.
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(RecommendedFragment())
        fragmentList.add(ServiceRouter.getService("/businessHomeMusic/HomeRoomsFragmentPage"))
        fragmentList.add(HomeMusicMyFragment.newInstance())

        val titles = ArrayList<String>()
        titles.add(ResourceUtil.getString(R.string.i18n_music))
        titles.add(ResourceUtil.getString(R.string.i18n_Room))
        titles.add(ResourceUtil.getString(R.string.i18n_Mine))

        viewPager = findViewById(R.id.music_view_pager)
        viewPager.adapter = HomeMusicPagerAdapter(supportFragmentManager, fragmentList, titles)

        tabLayout = findViewById(R.id.music_sliding_tab)
        tabLayout.setCustomTabView(R.layout.home_music_sliding_tab_item,
            R.id.item_sliding_tab_title)
        tabLayout.setTabTextSizeUnit(TypedValue.COMPLEX_UNIT_DIP)
        tabLayout.setTitleTextSize(18)
        tabLayout.setmSelectedIndicatorHeight(2)
        tabLayout.setSelectedIndicatorWidth(24)
        tabLayout.setDrawRoundrectNotUseBitmap(true)
        // With 3 pages, a limit of 3 keeps every page alive, so switching tabs never recreates a
        // fragment.
        viewPager.offscreenPageLimit = titles.size
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.color_222222))
        tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                tabLayout.setTabViewTextColor(position,
                    ResourceUtil.getColor(R.color.color_222222),
                    ResourceUtil.getColor(R.color.color_737373), true)
                // Because of the "!= true" test, both a null manager and a false result count as
                // logged out.
                if(loginManager?.hasAnyUserLogin() != true && position == 2){
                    viewPager.currentItem = 0
                    // The login screen is started with request code 2018.
                    ActivityUtil.startLogin(this@HomeMusicActivity, 2018)
                }
                // Still runs after a bounce, with the original position 2.
                homeRoomPresenter.setTabIndex(position)
                val params = viewPager.layoutParams as ViewGroup.MarginLayoutParams
                // The rooms page fills the whole height with no player bar below it.
                if (position == 1) {
                    DialogUtil.onActivityShow(this@HomeMusicActivity)
                    params.bottomMargin = 0
                    bottomPlayerView.visibility = View.GONE
                } else {
                    // 44dp leaves room for the bottom player bar shown on pages 0 and 2.
                    params.bottomMargin = ResourceUtil.dp2px(44f)
                    (PlaybackEngine.getInstance()).refresh()
                    bottomPlayerView.visibility = View.VISIBLE
                }

            }

        })
        tabLayout.setViewPager(viewPager)
        // Colors the tab for the page shown at start, since that first page is not reached through
        // onPageSelected here.
        tabLayout.setTabViewTextColor(viewPager.currentItem,
            ResourceUtil.getColor(R.color.color_222222),
            ResourceUtil.getColor(R.color.color_737373), true)
    }

    // 展示弹框
    private fun scheduleIdleCheck() {
        // Queues the check on this thread's message queue, to run once the queue goes idle.
        idleScheduler.runWhenIdle(Looper.myQueue()) { checkHomeVisible() }
    }

    /**
     *   首页音乐弹框展示
     */
    private fun checkHomeVisible(): Boolean {
        // Offers the dialog only while this activity is the current foreground activity. Both
        // branches return false.
        if(VVApplication.getApplicationLike().getCurrentActivity() is HomeMusicActivity){
            if(AccompanyContract.getInstance().tryShowDialog()){
                return false
            }
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TabSwitchEvent) {
        // Switches to the rooms tab. The page listener then hides the bottom player.
        viewPager.currentItem = 1
    }

    override fun canExit(): Boolean {
        return true
    }

    override fun inMainActivity(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen gets a fresh dialog check.
        scheduleIdleCheck()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events are delivered only while the activity is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Drops any idle check still pending once the activity is no longer visible.
        idleScheduler.release()
        EventBus.getDefault().unregister(this)
    }

    companion object
}
