/*
 * Robolectric test of which view claims a horizontal drag in HomeViewPager. The pager sits in a
 * FrameLayout that records every requestDisallowInterceptTouchEvent call. A press followed by a
 * move is fed to the pager's onInterceptTouchEvent on the middle page and on both edge pages.
 */
package com.mirato.tg.home.feed.card;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The post gallery's pager: who takes a horizontal swipe, the pager or the list around it. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewPagerTest {

    /** The list around the gallery; remembers what the gallery asked of it. */
    private static class Parent extends FrameLayout {
        /**
         * One entry per request, in call order; true means the pager asked its parent not to
         * intercept.
         */
        final List<Boolean> asks = new ArrayList<>();

        Parent(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // The request is recorded before super, which still passes it on up the hierarchy.
            asks.add(disallowIntercept);
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private Parent parent;
    private HomeViewPager pager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new Parent(activity);
        pager = new HomeViewPager(activity, null);
        // Three plain pages, so index 1 is a middle page and indices 0 and 2 are the edges.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        parent.addView(pager);
        activity.setContentView(parent);
    }

    /** A short sideways move by dx from a press; true when the gallery keeps the list from taking it. */
    private boolean swipe(float dx) {
        pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Cleared after the press so that asks.get(0) is the pager's first request on the move. If
        // the move makes no request, get(0) throws.
        parent.asks.clear();
        // The move comes 10 ms after the press, dx sideways and one pixel down, so the gesture is
        // mostly horizontal.
        pager.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 101, 0));
        return parent.asks.get(0);
    }

    @Test
    public void middlePageKeepsTheSwipeAndOutwardSwipeAtAnEdgeGoesToTheList() {
        pager.setCurrentItem(1, false);
        assertEquals(true, swipe(5));
        assertEquals(true, swipe(-5));

        // On page 0, a drag to the right (dx +5) would go past the first page, so the pager leaves
        // it to the list (false); dx -5 stays with the pager. Page 2 is the mirror case.
        pager.setCurrentItem(0, false);
        assertEquals(false, swipe(5));
        assertEquals(true, swipe(-5));
        pager.setCurrentItem(2, false);
        assertEquals(false, swipe(-5));
        assertEquals(true, swipe(5));
    }
}
