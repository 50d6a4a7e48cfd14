/*
 * Supplies the begin-live pages to a ViewPager: titles come from the BeginLiveEnum constants in
 * the order video then voice, and fragments come from the supplied list, matched by index. The
 * page count is the title count, so the fragment list must hold at least two entries.
 */
package com.vv51.mvbox.vvlive.beginlive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BeginLiveViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<BeginLiveFragment> fragments;

    BeginLiveViewPagerAdapter(FragmentManager fm, List<BeginLiveFragment> fragments) {
        super(fm);
        this.titles = new ArrayList<>();
        // The fragment list is stored as given, so its order must match the title order.
        this.fragments = fragments;
        titles.add(BeginLiveEnum.VIDEO.getTitle());
        titles.add(BeginLiveEnum.RADIO.getTitle());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * Each constant carries a tab title, a live type code and a camera-stream flag; VIDEO has flag
     * 0 and RADIO has flag 1.
     */
    public enum BeginLiveEnum {
        VIDEO("视频直播", 1, 0),
        RADIO("语音直播", 1, 1);

        private String title;
        private int liveType;

        private final int mCloseCameraStream;

        public int getCloseCameraStream() {
            return mCloseCameraStream;
        }

        public int getLiveType() {
            return liveType;
        }

        public String getTitle() {
            return title;
        }

        BeginLiveEnum(String title, int liveType, int closeCameraStream) {
            this.title = title;
            this.liveType = liveType;
            this.mCloseCameraStream = closeCameraStream;
        }

    }
}
