package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;

/** The MY view's tabs: a tapped tab turns its pager to that page. */
class TabClickListener implements SlidingTabLayout.ItemClickListener {

    private final GlobalSongMyView view;

    TabClickListener(GlobalSongMyView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        GlobalSongMyView.jumpToPage(view, position);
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
