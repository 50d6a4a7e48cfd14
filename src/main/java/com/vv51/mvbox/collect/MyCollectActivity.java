/*
 * Shows the user's collection screen as a tabbed page. onCreate inflates the layout, sets the
 * title and back button, then adds a TabFragment to fl_container. The fragment's TabConfigCallback
 * supplies the tab layout and styles the sliding tab bar and its tab text. launch() is the entry
 * point from another Activity. When the activity is recreated with saved state it finishes at
 * once, so the fragment is only added on a fresh start.
 */
package com.vv51.mvbox.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class MyCollectActivity extends BaseFragmentActivity {

    private void initView() {
        setActivityTitle(getString(R.string.my_item_keep));
        setBackButtonEnable(true);
    }

    private void initTabFragment() {
        TabFragment tabFragment = TabFragment.newInstance(new TabConfigCallback() {
            @Override
            public int getTabLayoutRes() {
                return R.layout.activity_my_collection;
            }

            @Override
            public void configureTabBar(SlidingTabLayout tabBar) {
                tabBar.setDivideEquale(false);
                tabBar.setDrawRoundrect(true);
                tabBar.setHorizontalScrollBarEnabled(true);
                // The horizontal padding comes from the HorizontalPadding constant (23); the
                // second argument is passed as 0.
                tabBar.setHorizontalPadding(HorizontalPadding.height, 0);
                tabBar.setCustomTabView(R.layout.item_my_collect_sliding_tab,
                        R.id.item_music_sliding_tab_tv);
                tabBar.setSelectedIndicatorWidth(IndicatorWidth.width);
                tabBar.setDividerColors(ResourceUtil.getColor(R.color.transparent));
            }

            @Override
            public void configureTabText(SlidingTabLayout tabBar, int position) {
                // Called for each tab position; it passes two text colours for that tab to the tab
                // bar.
                tabBar.setTabViewTextColor(
                        position,
                        getResources().getColor(R.color.discover_cursor_text_on_color),
                        getResources().getColor(R.color.color_333333));
            }
        });

        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved, where commit() would throw.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, tabFragment).commitAllowingStateLoss();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyCollectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed rather than rebuilt, so no second TabFragment is stacked
        // in fl_container after recreation.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_new_my_collection);
        initView();
        initTabFragment();
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    public String pageName() {
        // Fixed page identifier that is returned to the base activity.
        return "mycollection";
    }

    /**
     * Holds the constant used as the tab bar's horizontal padding in configureTabBar.
     */
    private static class HorizontalPadding {
        final static int height = 23;
    }

    /**
     * Holds the constant used as the selected-indicator width in configureTabBar.
     */
    private static class IndicatorWidth {
        final static int width = 25;
    }
}
