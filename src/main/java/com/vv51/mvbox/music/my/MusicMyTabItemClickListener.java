package com.vv51.mvbox.music.my;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;

/** A tab of the music tab's "mine" page, clicked: its page is selected. */
class MusicMyTabItemClickListener implements SlidingTabLayout.ItemClickListener {

    private final HomeMusicMyFragment fragment;

    MusicMyTabItemClickListener(HomeMusicMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        HomeMusicMyFragment.selectPage(fragment, position);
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
