package com.vv51.mvbox.newfind.find.recite;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;

/** A tap on a recite tab: the page refreshes the tab when it is the one shown. */
public class TabItemClickListener implements SlidingTabLayout.ItemClickListener {

    private final ReciteActivity activity;

    public TabItemClickListener(ReciteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        ReciteActivity.refreshPage(activity, position);
    }

    @Override
    public boolean isItemClickJudge() {
        return false;
    }

    @Override
    public boolean onItemClickJudge(int position) {
        return true;
    }
}
