/*
 * Applies a new now-playing song to the discover player fragment once the scheduler's song and
 * list arrive together. It resets praise and seek state and points both page callback holders at
 * the song. It resets the work and speech views only when the AV ID differs from the lastAvid kept
 * by PlayerCallback. It then updates the title, clears background pictures and the song list
 * panel, and records the song.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

import com.vv51.mvbox.rx.fast.FastSubscriber;

import playinfo.SongInfo;

class NowSongChangedCallback extends FastSubscriber<SongInfo> {
    final PlayerCallback playerCallback;

    NowSongChangedCallback(PlayerCallback playerCallback2) {
        this.playerCallback = playerCallback2;
    }

    @Override
    public void call(SongInfo nowSongInfo) {
        // A SongInfo without a song leaves all fragment state untouched.
        if (nowSongInfo.getSong() == null) {
            this.playerCallback.fragment.log.error("onChanged now song is null");
            return;
        }
        this.playerCallback.fragment.setCurrentSong(nowSongInfo.getSong());
        this.playerCallback.fragment.praiseChanged = false;
        this.playerCallback.fragment.praiseStatus = 0;
        this.playerCallback.fragment.lastPraiseStatus = -1;
        this.playerCallback.fragment.seekPosition = 0;
        this.playerCallback.fragment.seekProgress = 0;
        this.playerCallback.fragment.firstPageCallbacks.song = this.playerCallback.fragment.getCurrentSong();
        this.playerCallback.fragment.secondPageCallbacks.song = this.playerCallback.fragment.getCurrentSong();
        // lastAvid starts empty, so the first song with a non-empty AV ID resets the pages;
        // repeated notifications for the same AV ID keep the work and speech views as they are.
        if (!(this.playerCallback.fragment.getCurrentSong() == null || this.playerCallback.fragment.getCurrentSong().toNet().getAVID().equals(this.playerCallback.lastAvid))) {
            this.playerCallback.fragment.firstPage.resetWork();
            this.playerCallback.fragment.secondPage.resetSpeech();
            PlayerCallback playerCallback2 = this.playerCallback;
            playerCallback2.lastAvid = playerCallback2.fragment.getCurrentSong().toNet().getAVID();
        }
        if (this.playerCallback.fragment.getCurrentSong() != null) {
            this.playerCallback.fragment.titleText.setText(this.playerCallback.fragment.getCurrentSong().getFileTitle());
            this.playerCallback.fragment.activityLogo.setVisibility(View.GONE);
        }
        // Background pictures and the song list panel are cleared on every change, even when the
        // AV ID is unchanged.
        this.playerCallback.fragment.backgroundView.closeBackgroundPic();
        this.playerCallback.fragment.backgroundPics.clear();
        this.playerCallback.fragment.songListPanel.reset();
        FeedDiscoverPlayerFragment feedDiscoverPlayerFragment = this.playerCallback.fragment;
        feedDiscoverPlayerFragment.recordSong(feedDiscoverPlayerFragment.getCurrentSong());
    }
}
