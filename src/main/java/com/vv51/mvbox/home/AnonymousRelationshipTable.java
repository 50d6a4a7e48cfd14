/*
 * Adapts HomeActivity's list of PageItem to a FragmentPagerAdapter. Each item supplies its page's
 * fragment and tab title by position, and the list's size is the page count.
 */
package com.vv51.mvbox.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** HomeActivity's pager adapter: one page per PageItem, titled with the item's title. */
class AnonymousRelationshipTable extends FragmentPagerAdapter {

    /**
     * The list is kept as given, not copied. After changing it, notifyDataSetChanged must be
     * called before the pager sees the change.
     */
    private final List<HomeActivity.PageItem> pageItems;

    AnonymousRelationshipTable(FragmentManager fm, List<HomeActivity.PageItem> pageItems) {
        super(fm);
        this.pageItems = pageItems;
    }

    @Override
    public Fragment getItem(int position) {
        return pageItems.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageItems.get(position).getTitle();
    }
}
