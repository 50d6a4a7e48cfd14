package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.GlobalHistoryListRsp;

import java.util.ArrayList;
import java.util.List;

import musictab.MusicTabFragment;
import rx.Observable;

/**
 * The history page (tab 1: the songs and works the user listened to, the first page of
 * queryListenHistory) and the cache page (tab 4: where the played songs' cache is listed is not in
 * the tree, so it shows its empty prompt). The flag the pages are made with (false in the music
 * tab) changes nothing here: what it changed is not in the tree.
 */
public class GlobalSongPageFragment extends MusicTabFragment {

    private static final int TAB_HISTORY = 1;

    public static GlobalSongPageFragment newInstance(GlobalSongListAdapter.IOnClickItemListener listener, int tabType,
                                                     boolean flag, SongFromType fromType) {
        GlobalSongPageFragment fragment = new GlobalSongPageFragment();
        fragment.init(listener, tabType, fromType);
        return fragment;
    }

    @Override
    protected Observable<List<Song>> requestSongs() {
        if (tabType != TAB_HISTORY) {
            return null;
        }
        // queryListenHistory's arguments are the page (from 1) and its size.
        return api().queryListenHistory(1, PAGE_SIZE).map(rsp -> {
            List<Song> songs = new ArrayList<>();
            if (rsp != null && rsp.getResultList() != null) {
                for (GlobalHistoryListRsp.WorkSongResult result : rsp.getResultList()) {
                    songs.add(result.toSong());
                }
            }
            return songs;
        });
    }
}
