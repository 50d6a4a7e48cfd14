package com.vv51.mvbox.musicbox;

import android.os.Bundle;

import recommend.RecommendedFragment;

/**
 * A tab of the music box (NewMusicboxActivity shows tab 0, the song box). Its list is the music
 * box's new songs, as {@link RecommendedFragment} loads and plays them; what else each tab held
 * is not in the tree, so the tab number is only kept in the arguments.
 */
public class MusicboxTabFragment extends RecommendedFragment {

    private static final String KEY_TAB = "musicbox_tab";

    public static MusicboxTabFragment newInstance(int tab) {
        MusicboxTabFragment fragment = new MusicboxTabFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }
}
