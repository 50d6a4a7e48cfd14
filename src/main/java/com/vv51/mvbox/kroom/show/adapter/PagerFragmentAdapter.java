/*
 * Holds a pager's fragments and tab titles in two private lists. Each setter replaces both lists
 * wholesale and then notifies the pager. The page count comes from the fragments alone, so titles
 * may be fewer or absent.
 */
package com.vv51.mvbox.kroom.show.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A view pager's pages: one fragment per page, with the tab titles. */
public class PagerFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PagerFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Copies into the adapter's own lists. fragments must be non-null, since addAll on null
     * throws. Null titles just leave no titles.
     */
    public void setData(List<T> fragments, List<String> titles) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    /**
     * Same effect as setData.
     */
    public void setPages(List<T> fragments, List<String> titles) {
        setData(fragments, titles);
    }

    /**
     * Same effect as setData.
     */
    public void setFragments(List<T> fragments, List<String> titles) {
        setData(fragments, titles);
    }

    @NonNull
    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the titles get no title. For example, three fragments with two titles
        // give position 2 a null title.
        return position < titles.size() ? titles.get(position) : null;
    }
}
