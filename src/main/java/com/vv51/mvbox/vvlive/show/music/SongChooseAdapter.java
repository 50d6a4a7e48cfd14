/*
 * Search result adapter for DownloadInfo rows that inflates each row from a layout and hands it
 * the adapter's click listener before binding the song to it.
 */
package com.vv51.mvbox.vvlive.show.music;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.customview.SongDownAndPlayButton;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.vvlive.show.music.view.AbstractSearchSongAdapter;
import com.vv51.mvbox.vvlive.show.music.view.DownloadSongView;

import com.vv51.mvbox.R;

public class SongChooseAdapter extends AbstractSearchSongAdapter<DownloadInfo> {

    private SongDownAndPlayButton.IOnClickTaskListener clickListener;

    public SongChooseAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView() {
        return View.inflate(getContext(), R.layout.item_acco_cell, null);
    }

    @Override
    protected void bindItemView(View view, DownloadInfo downloadInfo) {
        // The cast requires the root of item_acco_cell to be a DownloadSongView; any other root
        // throws ClassCastException here.
        DownloadSongView chooseAccompanySongView = (DownloadSongView) view;
        chooseAccompanySongView.setOnClickTaskListener(clickListener);
        chooseAccompanySongView.bind(downloadInfo);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Any real position is non-negative, so each row is clickable.
        if (position >= 0) {
            return true;
        }
        return false;
    }

}
