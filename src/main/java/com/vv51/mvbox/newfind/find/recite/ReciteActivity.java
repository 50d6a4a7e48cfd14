/*
 * Builds a tabbed recite page whose tabs come from the server. onCreate creates an AvIdProvider
 * presenter and asks it for the tab list when the network is up. The presenter answers with
 * onTabListLoaded or onLoadFailed. Each returned tab adds a title, a category id and a
 * BeautyShapeItem fragment at the same index in three parallel lists. setupTabs then binds those
 * lists to the pager and the sliding tab strip. Page changes report a tab view stat. Tab taps
 * reach refreshPageAt through the static refreshPage.
 */
package com.vv51.mvbox.newfind.find.recite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.repository.entities.http.ReciteTabListRsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vpian.search.SearchPanel;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.kroom.show.adapter.PagerFragmentAdapter;

import searchpage.ContactTable;

import statistics.EventTracker;

/**
 * Activity hosting the recite tabs; it is both the presenter's view and the click handler for the
 * back and search buttons.
 */
@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "content")
public class ReciteActivity extends BaseFragmentActivity implements CareGroupTable, View.OnClickListener {

    private AnonymousRelationshipTable presenter = null;
    /**
     * Looked up when the activity object is created, before onCreate runs.
     */
    private Status status = getServiceProvider(Status.class);

    /**
     * titles, fragments and categoryIds stay index-aligned; the page-selected handler reads titles
     * and categoryIds by the same position.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<Integer> categoryIds = new ArrayList<>();

    private SlidingTabLayout tabLayout = null;
    private ViewPager viewPager = null;

    /**
     * Index of the selected page, updated in onPageSelected; refreshPageAt compares the tapped
     * index against it.
     */
    private int currentPosition = 0;

    public static void start(BaseFragmentActivity context) {
        Intent intent = new Intent();
        intent.setClass(context, ReciteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "recitesecondary";
    }

    public static void refreshPage(ReciteActivity instance, int index) {
        instance.refreshPageAt(index);
    }

    /**
     * Ignores rapid repeated taps. Only a tap on the tab already showing, whose fragment is a
     * BeautyShapeItem, detaches that fragment's render view. The index must be within the
     * fragments list.
     */
    private void refreshPageAt(int index) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (index == currentPosition && fragments.get(index) instanceof BeautyShapeItem) {
            BeautyShapeItem item = (BeautyShapeItem) fragments.get(index);
            item.detachRenderView();
        }
    }

    private void reportTabView(String tabName, int categoryId){
        EventTracker.newReciteTabStat().setTabName(tabName).setCategoryId(categoryId).report();
    }

    /**
     * Must run after the three lists are filled, because the pager adapter takes the fragment and
     * title lists as they are. The first tab is selected and given the highlighted text colour,
     * and later selections move the highlight.
     */
    private void setupTabs() {
        PagerFragmentAdapter<BaseFragment> adapter = new PagerFragmentAdapter<>(getSupportFragmentManager());
        adapter.setData(fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setDivideEquale(false);
        tabLayout.setDrawRoundrect(true);
        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.setCustomTabView(R.layout.item_album_square_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setDividerColors(ResourceUtil.getColor(R.color.transparent));
        tabLayout.setTabViewTextColor(0, getResources().getColor(R.color.discover_cursor_text_on_color),
                getResources().getColor(R.color.gray_444444));
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tabLayout.setTabViewTextColor(position,
                        getResources().getColor(R.color.discover_cursor_text_on_color),
                        getResources().getColor(R.color.gray_444444));
                viewPager.setCurrentItem(position);
                reportTabView(titles.get(position), categoryIds.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        this.tabLayout.setOnItemClickListener(new TabItemClickListener(this));
    }

    private void initView() {
        this.tabLayout = ((SlidingTabLayout) this.findViewById(R.id.sliding_tab_recite_activity));
        this.viewPager = ((ViewPager) this.findViewById(R.id.view_pager_recite_activity));
        this.findViewById(R.id.back_iv_recite_activity).setOnClickListener(this);
        this.findViewById(R.id.search_ll_recite_activity).setOnClickListener(this);
    }

    @Override
    public void onLoadFailed() {
        showLoading(false, 2);
        ToastUtil.showToast(R.string.server_is_busy_please_try_later);
    }

    /**
     * A null or empty result only clears the loading overlay, leaving the page with no tabs.
     * Otherwise each result appends one tab to all three lists before setupTabs binds them.
     */
    @Override
    public void onTabListLoaded(List<ReciteTabListRsp.Result> rsp) {
        showLoading(false, 2);
        if (rsp == null || rsp.isEmpty()) {
            return;
        }

        for (ReciteTabListRsp.Result r : rsp) {
            titles.add(r.getName());
            categoryIds.add(r.getCategoryId());
            fragments.add(BeautyShapeItem.create(r.getType(), r.getCategoryId(), r.getName()));
        }
        setupTabs();
    }

    /**
     * Back closes the activity. Search reports a click stat and opens a SearchPanel with a contact
     * search fragment and two HomeHotTable pages, under the same code 1002.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv_recite_activity) {
            finish();
        } else if (id == R.id.search_ll_recite_activity) {
            EventTracker.newSearchClickStat(1002).report();
            new SearchPanel.Builder(1002)
                    .setSearchFragment(ContactTable.newInstance(1002))
                    .setFirstFragment(HomeHotTable.newInstance(1))
                    .setSecondFragment(HomeHotTable.newInstance(2))
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * When the system recreates the activity from saved state it finishes at once instead of
     * rebuilding its tabs. Without network a toast is shown, no loading overlay appears and no tab
     * list is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_recite);
        presenter = new AvIdProvider(this, this);
        initView();
        if (status.isNetAvailable()) {
            showLoading(true, 2);
            presenter.loadTabList();
        } else {
            ToastUtil.showToast(R.string.no_net);
        }
    }
}
