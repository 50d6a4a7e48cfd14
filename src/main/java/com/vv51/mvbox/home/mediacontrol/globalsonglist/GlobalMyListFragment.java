package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;

import rx.Observable;

/**
 * The MY page of the global song list (layout fragment_global_my_songs): the page whose song the
 * host focuses, which asks the host to select a tab through the selector it was made with.
 */
public class GlobalMyListFragment extends Fragment implements ResponseChecker {

    private ItemClickListener<Integer> tabSelector;
    private ToastUtil pageListener;
    private GlobalSongItem focusedSong;
    private boolean loading;

    public static GlobalMyListFragment create(ItemClickListener<Integer> tabSelector) {
        GlobalMyListFragment fragment = new GlobalMyListFragment();
        fragment.tabSelector = tabSelector;
        return fragment;
    }

    public void setPageListener(ToastUtil pageListener) {
        this.pageListener = pageListener;
    }

    /** The song the page marks as the one playing. */
    public void focusSong(GlobalSongItem item) {
        focusedSong = item;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_global_my_songs, container, false);
    }

    @Override
    public void showSongsAt(Observable<GlobalSongItem> songItems, int position) {
        songItems.subscribe(this::focusSong, e -> { });
    }

    @Override
    public void updatePlayingSong(Observable<GlobalSongItem> songItems, int position, boolean autoPlay) {
        showSongsAt(songItems, position);
    }

    @Override
    public boolean isEmpty() {
        return focusedSong == null || focusedSong.getSong() == null;
    }

    @Override
    public void onSongChecked(GlobalSongItem item) {
        focusSong(item);
    }

    @Override
    public void setProgress(int total, int position) {
    }

    @Override
    public void setPlayingState(boolean isPlaying) {
        loading = isPlaying;
    }

    @Override
    public void resetLoading() {
        loading = false;
    }

    @Override
    public void pauseAll() {
    }

    /** A removed song is no longer the focused one. */
    @Override
    public void onSongRemoved(GlobalSongItem item) {
        if (focusedSong != null && item != null && focusedSong.getSong() != null
                && focusedSong.getSong().isSame(item.getSong())) {
            focusedSong = null;
        }
    }

    @Override
    public String getPageTag() {
        return "my";
    }
}
