/*
 * Places a four-page ViewPager and the home title bar into a HomeActivity, then gives the bar one
 * synchronization item per page. The checks cover the following. Tab titles come from the pages,
 * except that the live tab shows the live string and writes that name into its item. Page changes
 * report tab keys. The search icon and a tapped tab reach their listeners. A tab event for
 * position 0 shows the find panel, and clicking the panel hides it again. setFindTabText renames
 * only the first tab.
 */
package com.vv51.mvbox.feedpage.titlebar.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feedtitlebar.TitleBarView;
import hometabs.AttentionSyncItem;
import hometabs.ChannelSyncItem;
import synchronization.SynchronizationItem;

/**
 * The home feed's title bar on the HOME tab's page, over its four pages (find, live, attention,
 * recommend): the tabs name the pages (live as its channel), a shown tab is reported by its key,
 * a tapped one and the search icon go to the page, a tab tapped again opens its panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTitleBarViewTest {

    @Test
    public void tabsReportToThePageAndOpenTheirPanels() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent);
        // Set before setup so the activity's creation already sees that it is not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        HomeActivity home = controller.setup().get();
        ViewPager pager = new ViewPager(home);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FourPages());
        home.addContentView(pager, new ViewGroup.LayoutParams(1, 1));
        HomeTitleBarView bar = new HomeTitleBarView(home);
        home.addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> shown = new ArrayList<>();
        List<Integer> tapped = new ArrayList<>();
        // A one-slot array lets the lambda count search clicks.
        int[] searches = {0};
        bar.setTabChangedHelper(shown::add);
        bar.setOnTabLayoutActionListener(tapped::add);
        bar.setOnSearchBarActionListener(() -> searches[0]++);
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
        bar.setupTabs();
        // One item per page, in page order, with the attention item at position 2 to match the
        // "Attention" page.
        List<SynchronizationItem> items = Arrays.asList(new ChannelSyncItem(), new ChannelSyncItem(), new AttentionSyncItem(), new ChannelSyncItem());
        // Set after setupTabs, once the tabs exist to be matched with the items.
        bar.setSynchronizationList(items);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup strip = (ViewGroup) ((ViewGroup) bar.findViewById(R.id.st_svideo_page_superior_tab)).getChildAt(0);
        assertEquals("Find", title(strip, 0));
        // startsWith allows extra text after the live string. Passing the actual title as the
        // message shows it when the check fails.
        assertTrue(title(strip, 1), title(strip, 1).startsWith(home.getString(R.string.live)));
        // The bar writes the live string into the second item's name.
        assertEquals(home.getString(R.string.live), ((ChannelSyncItem) items.get(1)).getName());

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The move to page 3 reports "0_0" and the move to page 2 reports "2". The starting page
        // is not reported.
        assertEquals(Arrays.asList("0_0", "2"), shown);

        bar.findViewById(R.id.search_icon).performClick();
        assertEquals(1, searches[0]);
        strip.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), tapped);

        View findPanel = bar.findViewById(R.id.fl_home_find_root);
        bar.onTabEvent(null, 0);
        assertEquals(View.VISIBLE, findPanel.getVisibility());
        // Clicking the panel itself hides it as GONE, not INVISIBLE.
        findPanel.performClick();
        assertEquals(View.GONE, findPanel.getVisibility());

        bar.setFindTabText("Study");
        assertEquals("Study", title(strip, 0));
        // The live tab keeps its title after the find tab is renamed.
        assertTrue(title(strip, 1), title(strip, 1).startsWith(home.getString(R.string.live)));
        bar.release();
    }

    /**
     * Reads the title view inside the tab at the given position. It throws if the tab lacks that
     * view or the view is not a TextView.
     */
    private static String title(ViewGroup strip, int position) {
        return ((TextView) strip.getChildAt(position).findViewById(R.id.tv_sliding_svideo_title)).getText().toString();
    }

    /**
     * The same minimal adapter as the classic bar's: one blank View per title, compared by
     * identity.
     */
    private static final class FourPages extends PagerAdapter {
        private static final String[] TITLES = {"Find", "Live", "Attention", "Recommend"};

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
