/*
 * Lets the presenter push changes into the screen and read its data, root view and activity back:
 * the play list, focus, play state and loading. Through SongCallback it also takes the song that
 * is to play next.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;

import java.util.List;

/** The global song list screen as GlobalSongListPresenter drives it. */
public interface SongListView extends SongCallback<GlobalSongItem> {

    /**
     * GlobalSongListPresenter calls this from its own constructor, so the view holds its presenter
     * before start runs.
     */
    void setPresenter(GlobalSongListPresenter presenter);

    void onItemFocusChanged(@Nullable GlobalSongItem itemModel, boolean selected);

    void updateTabVisibility(boolean visible);

    void onSongListChanged(int position, int length);

    void onSilentUpdate(boolean value);

    void setScrollEnabled(boolean enable);

    String getMyPageKey();

    void setLoading(boolean loading);

    void pauseAllPages();

    /**
     * While the presenter is started, it calls this with its current song each time the play list
     * observable emits.
     */
    void onItemChanged(GlobalSongItem itemModel);

    void onPlayStateChanged(boolean playing);

    void onPlaySongChanged(GlobalSongItem itemModel);

    void setPlaybackMode(int playbackMode);

    void close();

    BaseFragmentActivity getBaseFragmentActivity();

    List<GlobalSongItem> getData();

    View getRootView();

    void onItemDelete(GlobalSongItem itemData, int position);
}
