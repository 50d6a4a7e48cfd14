/*
 * Shows two live-rank pages, LiveRankFragment instances created with 0 and 1, in a ViewPager
 * switched by two text tabs. onViewCreated finds the views, builds the fragments and the adapter,
 * selects tab 0, then wires the clicks and page changes. A tab click and a swipe both go through
 * selectTab, which moves the pager and restyles both tabs so the selected one is red and bold and
 * has a background.
 */
package com.vv51.mvbox.musicbox.newsearch.smallvideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.PageAdapter;
import com.vv51.mvbox.util.ResourceUtil;
import com.draravio.chameleon.appbase.BaseAppFragment;

import java.util.ArrayList;
import java.util.List;

import liverank.LiveRankFragment;

public class SearchLiveRankFragment extends BaseFragment {

    private TextView popupTab, hourTab;
    private ViewPager viewPager;
    private List<BaseAppFragment> fragments;

    private void initFragments() {
        // Clearing before adding keeps exactly two pages when the view is created again while this
        // fragment instance lives on.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        fragments.add(LiveRankFragment.newInstance(0));
        fragments.add(LiveRankFragment.newInstance(1));
    }

    private void setupViewPager() {
        // With two fragments the limit is 1, so the page that is not shown stays loaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager(), fragments));
    }

    private void onPopupTabClick(View v) {
        selectTab(0);
    }

    private void onHourTabClick(View v) {
        selectTab(1);
    }

    /**
     * Also called from onPageSelected. Setting the pager to the page it already shows does not
     * fire onPageSelected again, so the two do not loop.
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
        updateTabStyle(popupTab, index == 0);
        updateTabStyle(hourTab, index == 1);
    }

    private void updateTabStyle(TextView tv, boolean selected) {
        // Resource id 0 removes the background from the tab that is not selected.
        tv.setBackgroundResource(selected ? R.drawable.shap_search_live_tab_bg :0);
        tv.setTextColor(ResourceUtil.getColor(selected ? R.color.color_ff4e46 : R.color.color_666666));
        tv.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    private void setUp() {
        popupTab.setOnClickListener(this::onPopupTabClick);
        hourTab.setOnClickListener(this::onHourTabClick);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_live_rank_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        popupTab = view.findViewById(R.id.tv_search_live_bank_popup);
        hourTab = view.findViewById(R.id.tv_search_live_bank_hour);
        viewPager = view.findViewById(R.id.vp_search_live_bank);

        initFragments();
        setupViewPager();
        // Runs before setUp adds the page listener, so this first selection only moves the pager
        // and styles the tabs.
        selectTab(0);

        setUp();
    }
}
