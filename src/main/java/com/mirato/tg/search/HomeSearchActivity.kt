/*
 * Screen with a search bar and two swipeable tabs, rooms at index 0 and posts at index 1, backed
 * by a room list fragment and a music search fragment. onCreate inflates the binding, wires the
 * search bar and back button, reads the starting tab from the intent, then builds the tabs. Page
 * changes pause or resume the music search and report the index to the music player service.
 * onPause and onResume forward the same pause and resume to that fragment once it is attached.
 */
package com.mirato.tg.search

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.mirato.tg.search.databinding.FragmentHomeSearchBinding
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.BaseMviActivity
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.home.mediacontrol.globalfloat.IHomeMusicProvider
import com.vv51.mvbox.util.DialogUtil
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import com.vv51.mvbox.R
import homerooms.HomeRoomsFragmentPage
import router.ServiceRouter
import musicsearch.MusicSearchFragment

/**
 * Home页搜索
 */
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, changHeightViewId = ["space"])
@Route(path = "/search/HomeSearchActivity")
class HomeSearchActivity : BaseMviActivity() {
    companion object

    private lateinit var binding: FragmentHomeSearchBinding
    private lateinit var mediaFragment: MusicSearchFragment
    private lateinit var roomFragment: HomeRoomsFragmentPage
    private val tabTitles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()
    /**
     * Index of the page shown first; 1 is the posts tab unless the intent says otherwise.
     */
    private var initialTab = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHomeSearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Tapping the search text opens the separate editable search screen instead of typing
        // here.
        with(binding.tvSearch) {
            setOnClickListener { openMutableSearch(it) }
            text = StringFormatUtil.getString(R.string.search)
        }
        with(binding.backIv) {
            setOnClickListener { onBackClicked(this@HomeSearchActivity, it) }
        }
        initParams()
        setupTabs()
    }

    private fun openMutableSearch(view: View) {
        // The route is opened from the application's current top activity, not from this instance.
        val topActivity = VVApplication.getApplicationLike().currentActivity
        ServiceRouter.navigate(topActivity, "/search/mutableActivity")
    }

    private fun onBackClicked(activity: HomeSearchActivity, view: View) {
        activity.finish()
    }

    private fun initParams() {
        // The default_select_tab extra picks the first page; when it is absent the value stays 1.
        initialTab = intent.getIntExtra("default_select_tab", 1)
    }

    private fun setupTabs() {
        // Fetched once here and captured by the page listener below, which passes it every newly
        // selected index.
        val iMusicProvider: IHomeMusicProvider = ServiceRouter.getService("/businessMusicPlayer/MusicPlayer")
        with(binding.tbSearch) {
            setTabTextColors(
                ResourceUtils.getColor(R.color.color_737373),
                Color.BLACK
            )
            setSelectedTabIndicatorColor(Color.BLACK)
        }
        val tabLayout = binding.tbSearch
        val viewPager = binding.vpSearch
        tabLayout.setupWithViewPager(viewPager)

        tabTitles.add(StringFormatUtil.getString(R.string.tab_rooms_title));// 房间
        tabTitles.add(StringFormatUtil.getString(R.string.post));

        // With two titles the limit is 2, so both pages stay alive while the user swipes between
        // them.
        viewPager.offscreenPageLimit = tabTitles.size
        mediaFragment = MusicSearchFragment.newInstance()
        roomFragment = HomeRoomsFragmentPage()
        roomFragment.setTabType(1)
        // Order here must match tabTitles, since the adapter reads both lists by the same
        // position.
        fragments.add(roomFragment)
        fragments.add(mediaFragment)
        viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return tabTitles.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return tabTitles[position]
                }
            }
        // The listener is attached before currentItem is set, so moving to initialTab can reach
        // onPageSelected.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Only index 1 keeps the music search running; any other page pauses it.
                if (position == 1) {
                    mediaFragment.resumeSearch()
                } else {
                    mediaFragment.pauseSearch()
                }
                iMusicProvider.setTabIndex(position)
                DialogUtil.onActivityShow(this@HomeSearchActivity)
            }

        })
        // ViewPager clamps an out-of-range value, so an extra of 5 shows the last page, index 1.
        viewPager.currentItem = initialTab
    }


    override fun pageName(): String {
        return ""
    }

    override fun onPause() {
        super.onPause()
        // isAdded guards against calling into the fragment before the pager has attached it.
        if (mediaFragment.isAdded){ mediaFragment.pauseSearch() }
    }

    override fun onResume() {
        super.onResume()
        if (mediaFragment.isAdded){ mediaFragment.resumeSearch() }
    }

    /**
     * Reports whether the tab at index 1 is selected; a missing tab yields false.
     */
    fun isRoomTabSelected(): Boolean {
        return binding.tbSearch.getTabAt(1)?.isSelected ?: false
    }

}
