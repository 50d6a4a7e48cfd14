/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page's key object is the view
 * itself, so isViewFromObject is an identity check. A page's view is attached to the container on
 * instantiate and detached on destroy. Titles are an optional list in the same order as the views;
 * setTitles can replace them later and refreshes the pager.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager given as ready views, with optional tab titles in the same order.
 */
public class WelcomePagerAdapter extends PagerAdapter {

    private final List<View> views;
    private List<String> titles;

    public WelcomePagerAdapter(List<View> views) {
        this(views, null);
    }

    public WelcomePagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The same view object comes back each time its page is shown, so it is only added when it
        // has no parent, because adding a view that already has one throws.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or a list shorter than the pages, gives those pages no title.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
