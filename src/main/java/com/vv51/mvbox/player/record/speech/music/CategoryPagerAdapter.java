/*
 * Holds the speech music pager's fragments in a list and serves them by position.
 */
package com.vv51.mvbox.player.record.speech.music;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The speech music screen's pages, one a category. */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm) {
        // Only the visible page reaches RESUMED; pages kept alongside it are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<Fragment> list) {
        // The list is replaced wholesale, then the pager is told to rebuild from it.
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
