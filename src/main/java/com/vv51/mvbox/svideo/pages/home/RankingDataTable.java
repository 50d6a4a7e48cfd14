package com.vv51.mvbox.svideo.pages.home;

import android.os.Bundle;

import tm.TabFragment;

/** The video list page of one short video channel tab. */
public class RankingDataTable extends TabFragment {
    private static final String KEY_INDEX = "index";
    private static final String KEY_HAS_MORE = "has_more";

    private KRoomVideoLocalTable presenter;

    /** The page of the tab at index; hasMore tells whether the channel list has more pages. */
    public static RankingDataTable newInstance(int index, KRoomVideoLocalTable presenter, boolean hasMore) {
        RankingDataTable fragment = new RankingDataTable();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        args.putBoolean(KEY_HAS_MORE, hasMore);
        fragment.setArguments(args);
        fragment.presenter = presenter;
        return fragment;
    }
}
