/*
 * Shows one tab's videos in a list drawn by the karaoke room row adapter: each SmallVideoInfo is
 * copied into a KaraokeRoom row. The videos and rows lists are kept index for index, so a tapped
 * row position finds its video. onCreateView builds the adapter and calls refresh. refresh loads
 * only for the tab at index 0, fetching the first page and showing it on the main thread, so other
 * tabs keep an empty list.
 */
package com.vv51.mvbox.svideo.pages.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.KaraokeRoom;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.ArrayList;
import java.util.List;

import karaoke.KaraokeRoomAdapter;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import tm.TabFragment;
import u50.RoomNav;

/**
 * The video list page of one short video channel tab: the recommend tab (index 0) lists the
 * recommended short videos (cover, title, plays); a tap plays the video on its last page.
 */
public class RankingDataTable extends TabFragment {
    private static final String KEY_INDEX = "index";
    private static final String KEY_HAS_MORE = "has_more";
    /**
     * Only the first page of PAGE_SIZE videos is requested.
     */
    private static final int PAGE_SIZE = 20;

    private final Logger log = Logger.create(getClass());
    /**
     * videos and rows always have the same length and order, because the click handler indexes
     * videos with the row position.
     */
    private final List<SmallVideoInfo> videos = new ArrayList<>();
    private final List<KaraokeRoom> rows = new ArrayList<>();
    private KaraokeRoomAdapter adapter;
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_song_square, container, false);
        ListView list = root.findViewById(R.id.lv_song_square_rooms);
        // The adapter shares the rows list, so show refills it in place and then notifies.
        adapter = new KaraokeRoomAdapter(inflater.getContext(), rows);
        adapter.setOnItemClickListener((position, id) -> {
            // The video alone on its last page ("mode": single, "single_data").
            Intent intent = new Intent().setClassName(requireContext(), RoomNav.LAST_PAGE);
            intent.putExtra("mode", true);
            // The cast needs SmallVideoInfo to be Parcelable, since it travels in the intent as a
            // parcelable extra.
            intent.putExtra("single_data", (Parcelable) videos.get(position));
            startActivity(intent);
        });
        list.setAdapter(adapter);
        refresh(false);
        return root;
    }

    /** The recommend tab's videos are loaded anew; the other channels' lists have no request in the tree. */
    @Override
    public void refresh(boolean refreshWithHeader) {
        // Nothing loads before onCreateView has made the adapter, when there are no arguments, or
        // for any tab but index 0. For example, a tab with index 2 returns here.
        if (adapter == null || getArguments() == null || getArguments().getInt(KEY_INDEX) != 0) {
            return;
        }
        // Requests page 1 of PAGE_SIZE recommended videos. The result is handled on the main
        // thread because show touches the adapter. An error is only logged and leaves the current
        // rows in place.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getRecommendSmartVideoListData(1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> show(rsp.getSmartVideos()), e -> log.error(Logger.getStackTrace(e)));
    }

    private void show(List<SmallVideoInfo> list) {
        // Both lists are cleared first so a refresh replaces rather than appends. A null list
        // leaves the page empty.
        videos.clear();
        rows.clear();
        if (list != null) {
            for (SmallVideoInfo video : list) {
                KaraokeRoom row = new KaraokeRoom();
                row.setRoomID(video.getSmartVideoId());
                row.setRoomName(video.getTitle());
                row.setRoomIcon(video.getCover());
                // The play count is narrowed to int to fit the row's count field.
                row.setOnlineNum((int) video.getPlayCount());
                videos.add(video);
                rows.add(row);
            }
        }
        // Redraws the list from the refilled rows.
        adapter.notifyDataSetChanged();
    }
}
