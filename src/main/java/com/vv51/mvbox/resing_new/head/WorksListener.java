package com.vv51.mvbox.resing_new.head;

import android.view.View;

import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;

import statistics.EventTracker;

/** A tap on a best-voice work of a song (the cell's tag is the work): logs it and plays the work. */
public class WorksListener implements BestVoiceAdapter.WorkSelectListener {

    private final boolean isAuth;
    private final String kscSongID;

    public WorksListener(boolean isAuth, String kscSongID) {
        this.isAuth = isAuth;
        this.kscSongID = kscSongID;
    }

    @Override
    public void onClick(View v) {
        BestVoiceRsp.WorksBean work = (BestVoiceRsp.WorksBean) v.getTag();
        EventTracker.clickEvent().setTarget(String.valueOf(work.getAVID())).setPage("resinger")
                .setSection("best_voice").setExtra(kscSongID).submit();
        MediaPlayerUtil.playSong(v.getContext(), work.toNetSong());
    }
}
