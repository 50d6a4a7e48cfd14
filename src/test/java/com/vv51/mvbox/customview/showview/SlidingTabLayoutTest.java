/*
 * Builds a SlidingTabLayout over a ViewPager with three pages titled from titles, and attaches a
 * listener that records each call in clicked. A tab click adds its position, and a judge call adds
 * the negated position and returns the test's answer. One test checks that there is one tab per
 * title and that a click moves the pager. The other checks that a refusing judge leaves the pager
 * on page 0 and that only the judge call is recorded.
 */
package com.vv51.mvbox.customview.showview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlidingTabLayoutTest {

    private final String[] titles = {"Songs", "Videos", "Rooms"};
    /**
     * Positive entries come from onItemClick and negative ones from onItemClickJudge; position 0
     * would read the same from both, while for tabs 1 and 2 the sign tells them apart.
     */
    private final List<Integer> clicked = new ArrayList<>();

    private SlidingTabLayout tabs;
    private ViewPager pager;

    /**
     * judged is what isItemClickJudge returns and allowed is what onItemClickJudge returns; the
     * adapter and the listener are both set before setViewPager.
     */
    private void show(boolean judged, boolean allowed) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a blank View added to the container and returned as its own key,
                // which isViewFromObject matches by identity.
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabs = new SlidingTabLayout(activity);
        tabs.setOnItemClickListener(new SlidingTabLayout.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }

            @Override
            public boolean isItemClickJudge() {
                return judged;
            }

            @Override
            public boolean onItemClickJudge(int position) {
                clicked.add(-position);
                return allowed;
            }
        });
        tabs.setViewPager(pager);
    }

    @Test
    public void oneTabPerPageTitleAndAClickOpensItsPage() {
        show(false, true);

        assertEquals(3, tabs.getTabCount());
        assertEquals("Videos", ((TextView) tabs.getTabViewByPosition(1)).getText().toString());

        tabs.getTabViewByPosition(2).performClick();

        assertEquals(2, pager.getCurrentItem());
        // With no judge, the click records only its position, giving [2].
        assertEquals(List.of(2), clicked);
    }

    @Test
    public void aJudgeThatRefusesKeepsTheCurrentPage() {
        show(true, false);

        tabs.getTabViewByPosition(1).performClick();

        assertEquals(0, pager.getCurrentItem());
        // The judge's call records -1 and refuses; onItemClick never runs, so clicked holds just
        // -1.
        assertEquals(List.of(-1), clicked);
    }
}
