/*
 * Hosts three hot-list pages in a ViewPager driven by a SlidingTabLayout; each page is a
 * HotListFragment created with type 1, 2 or 3. An AppBarLayout's scroll offset is turned into a
 * ratio for the title-bar helper. onCreate runs initView, which builds the title-bar helper, then
 * setupTabs (titles, fragments, adapter, tab styling, first page), then the app-bar listener;
 * initData does nothing. Each page selection seen by the tab layout's listener recolors the tabs
 * and sends a tracking event named after that tab's title.
 */
package com.vv51.mvbox.musicbox.newsearch.rankList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.TabSelectedDefaults;
import com.vv51.mvbox.customview.TabLayout;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import hotlist.HotListFragment;

import titlebar.AnonymousRelationshipTable;

import statistics.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC, changHeightViewId = {"tb_search", "pstv_hint"})
public class SearchHotListActivity extends BaseFragmentActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {


    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    // titles, fragments and tab positions share one index. titles[i] labels fragments.get(i) and
    // is the tab name that trackPage(i) sends.
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    private AnonymousRelationshipTable immersiveHelper;
    private ImageView topicBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state it finishes at once and skips layout and
        // setup, so only a fresh launch builds the tabs.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_search_hot_list);

        initView();
        initData();
    }

    private void initTitles() {
        titles = new String[]{getString(R.string.hot_list), getString(R.string.challenge_list),
                getString(R.string.same_city_list)};
    }


    // Calls setupViewPager first, so the pager already has its adapter and the titles array is
    // filled before setViewPager attaches the tab layout to it.
    private void setupTabs() {
        // TabLayout
        setupViewPager();
        tabLayout.setDivideEquale(true);
        tabLayout.setCustomTabView(R.layout.search_tablayout_item, R.id.tv_sliding_rank);
        tabLayout.setViewPager(viewPager);
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        tabLayout.setSelectedIndicatorWidth(20);
        tabLayout.setmSelectedIndicatorHeight(3);
        tabLayout.setShowDivideLine(false);
        tabLayout.setSelectedIndicatorColors(new int[]{ResourceUtil.getColor(R.color.color_ff4e46)});
        // Sets the starting colors with tab 0 red and the rest dark, which matches
        // setCurrentItem(0) below. onPageSelected repeats this for each newly selected page.
        tabLayout.setTabViewTextColor(0, getResources().getColor(R.color.color_ff4e46), getResources()
                .getColor(R.color.color_222222));
        // This listener is registered on the tab layout and is separate from the activity's own
        // empty page callbacks, which setupViewPager adds to the pager.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabViewTextColor(position, getResources().getColor(R.color.color_ff4e46), getResources()
                        .getColor(R.color.color_222222));
                trackPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
        // The first tab is reported once here on entry, because every later report comes only from
        // onPageSelected.
        trackPage(0);
    }

    private void setupViewPager() {
        initTitles();
        initFragments();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

        };
        viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(this);

        // Keeps every page loaded: with three titles the limit is 2, so all three fragments stay
        // attached while the user swipes.
        viewPager.setOffscreenPageLimit(titles.length - 1);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchHotListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "hotrank";
    }

    private void closeActivity() {
        finish();
    }

    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // listHeight is how far the app bar scrolls before the title bar meets the top of
                // the image: image height minus title-bar height minus status-bar height. A value
                // of zero or less, for example before layout when the image height is 0, skips the
                // update.
                int listHeight = topicBackground.getHeight() - immersiveHelper.getTitleBarHeight()
                        - ScreenUtils.getStatusBarHeight(topicBackground.getContext());
                if (listHeight <= 0) {
                    return;
                }
                // The offset is made positive and divided by listHeight, with the ratio capped at
                // 1. For example, listHeight 400 and verticalOffset -100 give 0.25, and any offset
                // of 400 or more gives 1.0.
                int offset = verticalOffset < 0 ? -verticalOffset : verticalOffset;
                float ratio = 1.0f;
                if (offset < listHeight) {
                    ratio = offset * 1.0f / listHeight;
                }
                if (immersiveHelper != null) {
                    immersiveHelper.setScrollRatio(ratio);
                }
            }
        });
    }

    private void trackPage(int position) {
        // position indexes titles directly, so it must be between 0 and 2.
        EventTracker.create().setTabName(titles[position]).send();
    }

    private void initData() {
    }

    private void initView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_search);
        topicBackground = (ImageView) findViewById(R.id.iv_search_topic_background);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_search);
        viewPager = (ViewPager) findViewById(R.id.vp_search);

        // The helper gets the root of the decor view plus the toolbar and hint ids, and both of
        // its background colors are set to transparent.
        immersiveHelper = new AnonymousRelationshipTable(getWindow().getDecorView().getRootView(),
                R.id.pstv_toolbar, R.id.pstv_hint);
        int color = ResourceUtil.getColor(R.color.transparent_color);
        immersiveHelper.setBackgroundColors(color, color);
        immersiveHelper.setTitle(ResourceUtil.getString(R.string.vv_hot_list));
        immersiveHelper.setOnBackClickListener(this::closeActivity);
        // setupTabs and setupAppBarListener run only after the views and immersiveHelper are
        // assigned, because both read those fields.
        setupTabs();
        setupAppBarListener();

    }


    // Appends to the list without clearing it, so a second call would add three more pages. The
    // types 1, 2 and 3 line up with the hot, challenge and same-city titles by index.
    private void initFragments() {
        HotListFragment hot = HotListFragment.newInstance(1);
        HotListFragment challenge = HotListFragment.newInstance(2);
        HotListFragment city = HotListFragment.newInstance(3);
        fragments.add(hot);
        fragments.add(challenge);
        fragments.add(city);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager only when the tapped tab differs from the page already shown.
        if (tab.getPosition() != this.viewPager.getCurrentItem()) {
            this.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabSelectedDefaults.onTabUnselected(this, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TabSelectedDefaults.onTabReselected(this, tab);
    }

    // The activity's own page callbacks are empty; recoloring and tracking happen in the listener
    // set on tabLayout in setupTabs.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
