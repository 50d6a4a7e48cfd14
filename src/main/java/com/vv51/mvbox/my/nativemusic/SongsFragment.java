package com.vv51.mvbox.my.nativemusic;

import android.text.TextUtils;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.SongPlayHelper;

import java.util.ArrayList;
import java.util.List;

import wv.NativeSongListFragment;

/** The local songs page's song tab: a row per local song; a tap plays the list from that song. */
public class SongsFragment extends NativeSongListFragment {

    private List<Song> songs = new ArrayList<>();

    @Override
    protected List<String> makeRows(List<Song> songs) {
        this.songs = new ArrayList<>(songs);
        List<String> rows = new ArrayList<>();
        for (Song song : songs) {
            rows.add(TextUtils.isEmpty(song.getSinger()) ? song.getFileTitle() : song.getFileTitle() + " - " + song.getSinger());
        }
        return rows;
    }

    @Override
    protected void onRowClick(int position) {
        SongPlayHelper.playSongs((BaseFragmentActivity) requireActivity(), songs, position);
    }
}
