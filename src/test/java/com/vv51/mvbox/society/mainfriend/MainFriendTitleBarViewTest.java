/*
 * Opens the main screen and then the social page. It builds the title bar by hand on that page,
 * beside a two-page pager using the nested adapter. Lists and a counter capture what the bar
 * reports through its tab-shown, tab-tapped and search listeners. A data getter hands the bar the
 * pager with the channel picker off, and setupTabs is called last, once the getter and listeners
 * are in place. The test then moves the pager and taps, checking the tab titles, the search icon's
 * clickability and the captured values, and releases the bar at the end.
 */
package com.vv51.mvbox.society.mainfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.society.SocialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import feedtitlebar.TitleBarView;
import titlebarapi.TitleBarActionListeners;

/**
 * The friends title bar on the social page, over a two-page pager: its tabs name the pages, the search icon
 * works only off the first tab, a shown tab is reported by its key and a tapped one to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFriendTitleBarViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tabsFollowThePagerAndReportToThePage() {
        TestPages.openMain();
        // The bar sits on the social tab's page (its presenter takes the page as its activity).
        SocialActivity main = TestPages.open(SocialActivity.class, new Intent(app, SocialActivity.class));
        // The pager is not added to any layout, so the bar receives it only through the getter
        // below.
        ViewPager pager = new ViewPager(main);
        pager.setAdapter(new TwoPages());
        MainFriendTitleBarView bar = new MainFriendTitleBarView(main);
        main.addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> shown = new ArrayList<>();
        List<Integer> tapped = new ArrayList<>();
        // A one-element array lets the lambda count search taps.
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
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of the tab strip holds one view per tab in pager order, and each tab's
        // title comes from getPageTitle.
        ViewGroup strip = (ViewGroup) ((ViewGroup) bar.findViewById(R.id.st_svideo_page_superior_tab)).getChildAt(0);
        assertEquals("Friends", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_sliding_svideo_title)).getText().toString());
        assertEquals("Following", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_sliding_svideo_title)).getText().toString());

        // On the second page the search icon is clickable, and one tap reaches the search listener
        // once.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View search = bar.findViewById(R.id.search_icon);
        assertTrue(search.isClickable());
        search.performClick();
        assertEquals(1, searches[0]);

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the first page the icon is no longer clickable.
        assertFalse(search.isClickable());
        // The keys are compared as strings, in the order they were reported, across both pager
        // moves.
        assertEquals(List.of("4", "-100"), shown);

        // Tapping the second tab reports its index, 1, to the tap listener.
        strip.getChildAt(1).performClick();
        assertEquals(List.of(1), tapped);
        bar.release();
    }

    /**
     * A minimal adapter: each page is an empty View added to the container, and that view is also
     * the returned key, which is why isViewFromObject compares identity.
     */
    private static final class TwoPages extends PagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles are the text the tab strip must show for each tab.
            return position == 0 ? "Friends" : "Following";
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
