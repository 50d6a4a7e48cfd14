package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.module.Song;

/** The lyric pager's adapter: the song pages, with the host handed to it. */
public class LyricPagerAdapter extends SongPagerAdapter {

    private PlayerCallback callback;

    public LyricPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public int indexOfSong(Song song) {
        return indexOf(song);
    }
}
