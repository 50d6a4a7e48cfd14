/*
 * Places a four-page ViewPager and the classic title bar into a HomeActivity. A Page object serves
 * as the tab-change helper and channel source, and lists and counters record tab taps and icon
 * clicks. Changing pages reports tab keys to Page. The back icon, the search icon and a tapped tab
 * reach their listeners, and a find-tab event shows the find panel and marks Page active. Once the
 * helper is set to null, further page changes and tab events report nothing to Page.
 */
package com.vv51.mvbox.feedpage.titlebar.classic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.svideo.comment.view.ChannelPickerDialog;
import com.vv51.mvbox.svideo.pages.home.BeautyShapeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import classicbar.TitleBarConfig;
import feedtabs.TabChangedHelper;
import feedtitlebar.TitleBarView;

/**
 * The classic feed title bar over its four pages (find, same city, follow, recommend): shown tabs
 * are reported by their keys (recommend with the page's channel), the back and search icons and a
 * tapped tab go to the page, the find tab tapped again opens its panel.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarViewClassicTest {

    @Test
    public void tabsAndIconsReportToThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent);
        // Set before setup so the activity's creation already sees that it is not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        HomeActivity home = controller.setup().get();
        ViewPager pager = new ViewPager(home);
        // Gives the pager an id of its own that cannot clash with ids in the activity's layout.
        pager.setId(View.generateViewId());
        pager.setAdapter(new FourPages());
        home.addContentView(pager, new ViewGroup.LayoutParams(1, 1));
        TitleBarViewClassic bar = new TitleBarViewClassic(home, new TitleBarConfig());
        home.addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Page page = new Page();
        List<Integer> tapped = new ArrayList<>();
        // A two-slot array lets the lambdas count clicks: slot 0 counts the back icon, slot 1 the
        // search icon.
        int[] clicks = {0, 0};
        bar.setTabChangedHelper(page);
        bar.setOnTabLayoutActionListener(tapped::add);
        bar.setOnBackIconActionListener(() -> clicks[0]++);
        bar.setOnSearchIconActionListener(() -> clicks[1]++);
        bar.setTitleBarGetData(new TitleBarView.TitleBarDataGetter() {
            @Override
            public ViewPager getViewPager() {
                return pager;
            }

            @Override
            public boolean isChannelPickerEnabled() {
                return false;
            }

            @Override
            public void onDarkModeChanged(boolean darkMode) {
            }
        });
        // initViews runs before setupTabs. setupTabs takes the pager from the getter set just
        // above, so that getter must already be in place.
        bar.initViews();
        bar.setupTabs();
        shadowOf(Looper.getMainLooper()).idle();

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The move to page 3 reports "7_12", the recommend key joined with the id of Page's
        // selected channel, 12. The move to page 2 reports "8". The starting page is not reported.
        assertEquals(Arrays.asList("7_12", "8"), page.shown);

        bar.findViewById(R.id.svideo_sliding_page_fragment_back_iv).performClick();
        ((ViewGroup) bar.findViewById(R.id.top_bar_container)).getChildAt(3).performClick();
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        // The tab strip's first child holds one view per tab, and child 1 is "Same city".
        ViewGroup strip = (ViewGroup) ((ViewGroup) bar.findViewById(R.id.st_svideo_page_superior_tab)).getChildAt(0);
        strip.getChildAt(1).performClick();
        // The tab listener receives the tapped tab's index.
        assertEquals(Arrays.asList(1), tapped);

        View findPanel = bar.findViewById(R.id.fl_home_find_root);
        // A find-tab event shows the find panel and calls setActive(true) on Page exactly once.
        bar.onTabEvent(null, TitleBarViewClassic.TAB_FIND);
        assertEquals(View.VISIBLE, findPanel.getVisibility());
        assertEquals(Arrays.asList(true), page.active);

        // Records the report count before the helper is detached.
        int reported = page.shown.size();
        bar.setTabChangedHelper(null);
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        bar.onTabEvent(null, TitleBarViewClassic.TAB_FIND);
        bar.onTabEvent(null, TitleBarViewClassic.TAB_RECOMMEND);
        // With the helper set to null, neither the page change nor the two tab events adds a
        // report, and none of them throws.
        assertEquals(reported, page.shown.size());
        bar.release();
    }

    /** The feed page: the tab keys it is told, its channels (the recommend tab's "Music", id 12). */
    private static final class Page implements TabChangedHelper, ChannelPickerDialog.ChannelSource {
        /**
         * shown keeps the tab keys in the order received; active keeps each setActive argument.
         */
        final List<String> shown = new ArrayList<>();
        final List<Boolean> active = new ArrayList<>();

        @Override
        public void onTabChanged(String com) {
            shown.add(com);
        }

        @Override
        public void setActive(boolean isActive) {
            active.add(isActive);
        }

        @Override
        public List<? extends BeautyShapeAdapter.ChannelItem> getChannelList() {
            // One channel with selected index 0, so channel 12 is always the chosen one.
            return Arrays.asList(new Channel());
        }

        @Override
        public int getSelectedIndex() {
            return 0;
        }

        @Override
        public void selectChannel(int index) {
        }
    }

    /**
     * A fixed channel: id 12, named "Music", always selected. Calls to setSelected are ignored.
     */
    private static final class Channel implements BeautyShapeAdapter.ChannelItem {
        @Override
        public long getChannelId() {
            return 12;
        }

        @Override
        public String getName() {
            return "Music";
        }

        @Override
        public boolean isSelected() {
            return true;
        }

        @Override
        public void setSelected(boolean selected) {
        }
    }

    /**
     * A minimal adapter with one blank View per title. instantiateItem returns that view itself,
     * which is why isViewFromObject can compare by identity.
     */
    private static final class FourPages extends PagerAdapter {
        private static final String[] TITLES = {"Find", "Same city", "Follow", "Recommend"};

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
