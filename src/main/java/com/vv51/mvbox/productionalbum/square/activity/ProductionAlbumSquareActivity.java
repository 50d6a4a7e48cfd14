/*
 * Shows the album square, a `ViewPager` of tab fragments paired with a `SlidingTabLayout` strip.
 * `onCreate` wires the views and listeners, asks `AlbumSquareRepository` for the tab list, and
 * sends one page-view event. Only when `tabCallback` receives a non-empty list are the pages
 * built: one `AlbumSquareTabFragment` per tab, carrying its id, handed to the adapter with the tab
 * names and attached to pager and strip. `currentPosition`, kept by the page listener, lets a tap
 * on the already selected tab scroll that page to the top and refresh it. Each in-range tab tap is
 * also reported to `EventTracker`.
 */
package com.vv51.mvbox.productionalbum.square.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.productionalbum.square.bean.AlbumSquareTabBean;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import albumsquare.AlbumSquareAdapter;

import albumsquaredata.AlbumSquareRepository;

import statistics.EventTracker;

import albumsquaretab.AlbumSquareTabFragment;

public class ProductionAlbumSquareActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;

    /**
     * Starts empty so the click listener's size check works before tabs arrive; `tabCallback`
     * replaces it wholesale.
     */
    private ArrayList<AlbumSquareTabBean> tabList = new ArrayList<>();
    private SlidingTabLayout slidingTabLayout;
    private AlbumSquareAdapter adapter;
    /**
     * Stays null until tabs load, which `refreshTabItem` checks for.
     */
    private List<BaseFragment> fragments;
    /**
     * Read from the launching intent, defaulting to 0 when the extra is absent.
     */
    private int fromType;
    /**
     * Index of the selected page, updated in `onPageSelected`; it starts at 0, matching the first
     * page shown after load.
     */
    private int currentPosition;

    private AlbumSquareRepository.AlbumSquareCallback tabCallback = new AlbumSquareRepository.AlbumSquareCallback() {
        @Override
        public void onTabsLoaded(ArrayList<AlbumSquareTabBean> bean) {
            // A null or empty reply keeps whatever tabs were there before; on the first load the
            // pager then stays without an adapter.
            if (bean == null || bean.isEmpty()) {
                return;
            }
            tabList = bean;
            fragments = createTabItems();
            adapter.setData(fragments, getTabNames());
            adapter.notifyDataSetChanged();
            // The adapter is attached only after its data is set, and the strip is bound
            // afterwards so it sees the loaded pages.
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            slidingTabLayout.setViewPager(viewPager);
            // Colors the first tab as selected, since the page listener only recolors on later
            // page changes.
            slidingTabLayout.setTabViewTextColor(viewPager.getCurrentItem(), ResourceUtil.getColor(R.color.color_ff4e46),
                    ResourceUtil.getColor(R.color.theme_text_color_gray));
        }
    };

    private void initPageListener() {
        slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps pager and `currentPosition` in step with the strip, then rebuilds the
                // strip and recolors it for the new index.
                viewPager.setCurrentItem(i);
                currentPosition = i;
                slidingTabLayout.populateTabStrip();
                slidingTabLayout.setTabViewTextColor(i, ResourceUtil.getColor(R.color.color_ff4e46), ResourceUtil.getColor(R.color.theme_text_color_gray));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Names follow `tabList` order, so title n in the adapter lines up with fragment n from
     * `createTabItems`.
     */
    private List<String> getTabNames() {
        List<String> list = new ArrayList<>();
        if (tabList == null || tabList.isEmpty()) {
            return list;
        }
        for (AlbumSquareTabBean bean : tabList) {
            list.add(bean.getName());
        }
        return list;
    }

    private List<BaseFragment> createTabItems() {
        List<BaseFragment> list = new ArrayList<>();
        if (tabList == null || tabList.isEmpty()) {
            return list;
        }
        // For example, tabs with ids 5, 8 and 12 produce fragments at positions 0, 1 and 2
        // carrying those ids.
        for (int n = 0, length = tabList.size(); n < length; ++n) {
            AlbumSquareTabFragment fragment = AlbumSquareTabFragment.newInstance();
            fragment.setTabId(tabList.get(n).getId());
            list.add(fragment);
        }
        return list;
    }

    public static void start(Activity activity, int fromType) {
        Intent intent = new Intent(activity, ProductionAlbumSquareActivity.class);
        intent.putExtra("from_type_key", fromType);
        activity.startActivity(intent);
    }

    private void openAlbum(int albumId) {
        // Only reports a tab click with the tab's id; nothing is opened here.
        EventTracker.tabClick().setTabId(albumId).submit();
    }

    private void trackCollectionList() {
        EventTracker.pageView().setModule("collection").setPage("collectionlist").submit();
    }

    // Called when the already selected tab is tapped again
    private void refreshTabItem(int position) {
        // Ignores taps before tabs load and out-of-range positions; the cast holds because
        // `createTabItems` only adds `AlbumSquareTabFragment`.
        if (fragments == null || fragments.isEmpty() || position < 0 || position >= fragments.size()) {
            return;
        }
        AlbumSquareTabFragment fragment = (AlbumSquareTabFragment) fragments.get(position);
        fragment.scrollToTop();
        fragment.refresh();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        fromType = intent.getIntExtra("from_type_key", 0);
    }

    private void initView() {
        RelativeLayout rlAlbumSquareBack = (RelativeLayout) findViewById(R.id.rl_album_square_back_layout);
        rlAlbumSquareBack.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.album_square_viewpager);
        // Keeps two pages on each side of the current one alive, so moving between nearby tabs
        // does not recreate their fragments.
        viewPager.setOffscreenPageLimit( 2);
        adapter = new AlbumSquareAdapter(getSupportFragmentManager());
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.album_square_sliding_layout);
        slidingTabLayout.setDivideEquale(false);
        slidingTabLayout.setSelectedIndicatorWidth(25);
        slidingTabLayout.setHorizontalScrollBarEnabled(true);
        slidingTabLayout.setCustomTabView(R.layout.item_album_square_sliding_tab, R.id.item_sliding_tab_title);
        slidingTabLayout.setDividerColors(ResourceUtil.getColor(R.color.transparent));
        slidingTabLayout.setSelectedIndicatorColors(new int[]{ResourceUtil.getColor(R.color.color_ff4e46)});
        // The pager has no adapter yet, so this colors index 0 ahead of the load.
        slidingTabLayout.setTabViewTextColor(viewPager.getCurrentItem(), ResourceUtil.getColor(R.color.color_ff4e46), ResourceUtil.getColor(R.color.theme_text_color_gray));
        slidingTabLayout.setOnItemClickListener(new SlidingTabLayout.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both branches can run for one tap: re-tapping the current tab refreshes it and
                // still logs the click.
                if (position == currentPosition) {
                    refreshTabItem(position);
                }
                if (position >= 0 && position < tabList.size()) {
                    AlbumSquareTabBean bean = tabList.get(position);
                    openAlbum(bean.getId());
                }
            }
        });
    }


    public void registerTabCallback() {
        // The repository answers through `tabCallback`, which touches the pager, strip and
        // adapter, so this must run after `initView`.
        AlbumSquareRepository.getInstance().requestTabs(tabCallback);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_album_square_back_layout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes itself rather than rebuilding its tabs.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_square_album);

        // `initView` must come before `initPageListener` and the tab request, since both use the
        // strip, pager and adapter it creates.
        initIntent();
        initView();
        initPageListener();
        registerTabCallback();
        trackCollectionList();
    }

    @Override
    public String pageName() {
        return "albumsquare";
    }
}
