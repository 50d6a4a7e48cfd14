/*
 * Works in one of two modes fixed by the constructor: exactly one of the view list and the inner
 * fragment adapter is non-null. In fragment mode every PagerAdapter callback is forwarded to a
 * FragmentPagerAdapter built over the caller's fragment list. In view mode pages are the given
 * views themselves, added to and removed from the pager's container.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager: either ready views, or fragments (which a FragmentPagerAdapter of the
 * given manager attaches).
 */
public class PageAdapter extends PagerAdapter {

    private final List<View> views;
    /**
     * Null in view mode; each method checks it to choose the mode.
     */
    private final FragmentPagerAdapter fragmentAdapter;

    public PageAdapter(List<View> views) {
        this.views = views;
        this.fragmentAdapter = null;
    }

    public PageAdapter(FragmentManager fragmentManager, final List<? extends Fragment> fragments) {
        this.views = null;
        // Reads the caller's list on each call, so the page count and pages follow that list as it
        // is now.
        this.fragmentAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
    }

    @Override
    public int getCount() {
        return fragmentAdapter != null ? fragmentAdapter.getCount() : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // In view mode the object returned by instantiateItem is the view itself, so identity
        // decides.
        return fragmentAdapter != null ? fragmentAdapter.isViewFromObject(view, object) : view == object;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Forwarded so the fragment adapter can open its fragment transaction; finishUpdate
        // commits it, and without both the fragment pages are not attached.
        if (fragmentAdapter != null) {
            fragmentAdapter.startUpdate(container);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragmentAdapter != null) {
            return fragmentAdapter.instantiateItem(container, position);
        }
        // The view is added on instantiate and removed on destroy, so it must not already have a
        // parent.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragmentAdapter != null) {
            fragmentAdapter.destroyItem(container, position, object);
        } else {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (fragmentAdapter != null) {
            // Lets the fragment adapter mark which fragment is the current page; view mode has
            // nothing to mark.
            fragmentAdapter.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (fragmentAdapter != null) {
            fragmentAdapter.finishUpdate(container);
        }
    }
}
