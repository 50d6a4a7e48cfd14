/*
 * Shows shared-work history for one user or group as seven tabs, each a SearchHistoryFragment
 * created with its own type code from 2 to 8. buildTabs fills the tabItems list, and
 * TabPagerAdapter takes both its page count and its fragments from that list, so buildTabs must
 * run before the adapter is used. A page-change listener selects the matching tab, and a
 * tab-selection listener moves the pager, keeping swipes and taps in step. The selection styles
 * recolor the tab labels.
 */
package com.vv51.mvbox.society.chat.searchhistory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(isDark = true, paddingOffsetId = "ll_work_search_history_root", type = StatusBarType.PIC)
public class WorkSearchHistoryActivity extends BaseFragmentActivity {

    /**
     * Both ids go to every tab fragment; whichever extra was absent stays null or 0.
     */
    private String toUserId;
    private long groupId;

    /**
     * Pairs a tab label with the fragment instance the pager shows for it; the adapter returns
     * these stored instances rather than creating new ones.
     */
    public class TabItem {
        public String title;
        public Fragment fragment;
    }

    private List<TabItem> tabItems = new ArrayList<>();

    /**
     * Finishes only when the click came from the back button view.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.iv_work_board_back_btn){
                finish();
            }
        }
    };

    public static void startForGroup(Activity activity, long groupId) {
        Intent intent = new Intent(activity, WorkSearchHistoryActivity.class);
        intent.putExtra("b_key_group_id", groupId);
        activity.startActivity(intent);
    }

    public static void startForUser(Activity activity, String toUserId) {
        Intent intent = new Intent(activity, WorkSearchHistoryActivity.class);
        intent.putExtra("b_key_to_user_id", toUserId);
        activity.startActivity(intent);
    }


    /**
     * Reads whichever target the start method supplied; the other stays null for the user or 0 for
     * the group.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            toUserId = intent.getStringExtra("b_key_to_user_id");
            groupId = intent.getLongExtra("b_key_group_id", 0);
        }
    }

    private void initView() {
        final TabLayout tabLayout = findViewById(R.id.tl_search_work_history);
        final ViewPager viewPager = findViewById(R.id.vp_search_work_history);

        findViewById(R.id.iv_work_board_back_btn).setOnClickListener(backClickListener);

        // Tabs must exist before the adapter is created, since getCount reads tabItems.size().
        buildTabs();
        PagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager selects the matching tab, which the tab listener then
                // restyles.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Creates one tab per page; tab 0 is selected to match the pager's first page.
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            if (i == 0) {
                tab.select();
            }
            tab.setCustomView(createTabView(tab, i));
            tabLayout.addTab(tab);
        }

        // Added after the tabs are built, so building them triggers no restyling or pager moves.
        // After that, a tap restyles the tabs and scrolls the pager smoothly to that page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                selectTabStyle(tabView);
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                unselectTabStyle(tabView);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Every tab shares the same user and group; only the type code differs.
     */
    private SearchHistoryFragment createTabFragment(int type){
        SearchHistoryFragment fragment = SearchHistoryFragment.newInstance(type, true, toUserId, groupId);
        return fragment;
    }

    /**
     * Inflates the tab layout and takes the title from tabItems at the same position, styled by
     * the tab's current selection. The TextView itself is returned and becomes the tab's custom
     * view, which is why the style methods accept it through their instanceof check.
     */
    private View createTabView(TabLayout.Tab tab, int position) {
        View customView = LayoutInflater.from(this).inflate(R.layout.work_search_history_tab_item, null);
        TextView textView = customView.findViewById(R.id.tab_item_textView);
        TabItem tabItem = tabItems.get(position);

        textView.setText(tabItem.title);

        if (tab.isSelected()) {
            selectTabStyle(textView);
        } else {
            unselectTabStyle(textView);
        }
        return textView;
    }

    /**
     * List order is both tab order and page order; each entry gets a resource title and a fragment
     * with the next type code, 2 through 8.
     */
    private void buildTabs() {
        TabItem tab = null;

        tab = new TabItem();
        tab.title = ResourceUtil.getString(R.string.work_search_history_tab_name_all);
        tab.fragment = createTabFragment(2);
        tabItems.add(tab);

        tab = new TabItem();
        tab.title = ResourceUtil.getString(R.string.work_search_history_tab_name_songs);
        tab.fragment = createTabFragment(3);
        tabItems.add(tab);

        tab = new TabItem();
        tab.title = ResourceUtil.getString(R.string.work_search_history_tab_name_duet);
        tab.fragment = createTabFragment(4);
        tabItems.add(tab);

        tab = new TabItem();
        tab.title = ResourceUtil.getString(R.string.work_search_history_tab_name_articles);
        tab.fragment = createTabFragment(5);
        tabItems.add(tab);

        tab = new TabItem();
        tab.title = ResourceUtil.getString(R.string.work_search_history_tab_name_collection);
        tab.fragment = createTabFragment(6);
        tabItems.add(tab);

        tab = new TabItem();
        tab.title = ResourceUtil.getString(R.string.work_search_history_tab_name_videos);
        tab.fragment = createTabFragment(7);
        tabItems.add(tab);

        tab = new TabItem();
        tab.title = ResourceUtil.getString(R.string.work_search_history_tab_name_posts);
        tab.fragment = createTabFragment(8);
        tabItems.add(tab);

    }

    /**
     * Marks a selected tab with the color_ffff4e46 resource and bold text; views other than
     * TextView are ignored.
     */
    private void selectTabStyle(View v) {
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            int textColor = getResources().getColor(R.color.color_ffff4e46);
            textView.setTextColor(textColor);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Reverses selectTabStyle with color_666666 and the default typeface.
     */
    private void unselectTabStyle(View v) {
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            int textColor = getResources().getColor(R.color.color_666666);
            textView.setTextColor(textColor);
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of restoring its tabs.
        if(savedInstanceState != null){
            finish();
            return;
        }
        initData();
        setContentView(R.layout.activity_search_work_history);
        initView();
    }

    @Override
    public String pageName() {
        return "linkman";
    }

    /**
     * getItem returns the prebuilt fragment at position i from tabItems, and getCount reads its
     * size, so the list must not change size while the pager is attached.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return tabItems.get(i).fragment;
        }
    }
}
