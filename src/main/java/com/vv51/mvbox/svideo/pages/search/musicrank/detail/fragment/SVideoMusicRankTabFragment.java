package com.vv51.mvbox.svideo.pages.search.musicrank.detail.fragment;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragment;

/**
 * The music rank page of a song: it keeps the song's source id and type as its arguments. The
 * tree has no rank tab page (no BaseSVideoMusicRankTabFragment subclass) nor the request for a
 * song's ranks, so the page shows no tabs yet.
 */
public class SVideoMusicRankTabFragment extends BaseFragment {

    private static final String KEY_SONG_ID = "source_id";
    private static final String KEY_SONG_TYPE = "source_type";

    public static SVideoMusicRankTabFragment newInstance(long songId, int songType) {
        SVideoMusicRankTabFragment fragment = new SVideoMusicRankTabFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_SONG_ID, songId);
        args.putInt(KEY_SONG_TYPE, songType);
        fragment.setArguments(args);
        return fragment;
    }
}
