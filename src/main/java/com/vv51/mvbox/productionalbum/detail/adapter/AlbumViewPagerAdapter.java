/*
 * Supplies a ViewPager with a list of fragments and a matching list of tab titles, both passed in
 * by the caller. The nested enum holds the tab labels for the album detail pages.
 */
package com.vv51.mvbox.productionalbum.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vv51.mvbox.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AlbumViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles = new ArrayList<>();

    public AlbumViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so fragments must hold at least as many entries
        // in the same order. A null title list gives zero pages.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public enum AlbumViewPagerEnum {
        production("作品"),
        comment("评论"),
        other("其他专辑"),
        ;

        private String title;
        AlbumViewPagerEnum(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
