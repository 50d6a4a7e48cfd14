/*
 * Holds the pages and their titles in two lists. setData replaces both and tells the pager, and
 * getItem, getCount and getPageTitle read them by position. Only the page on screen is moved to
 * the resumed state.
 */
package albumadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A pager of fragments with their titles, in the same order. */
public class AlbumSquareAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public AlbumSquareAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<? extends Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, since a page past the end of titles
        // throws IndexOutOfBoundsException here.
        return titles.get(position);
    }
}
