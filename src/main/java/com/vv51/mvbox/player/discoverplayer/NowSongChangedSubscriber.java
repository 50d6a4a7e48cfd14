/*
 * Applies a new current song and play list to DiscoverPlayerActivity after
 * PlayerListener.onChanged has zipped the scheduler's song and list. It clears the per-song seek,
 * index, cover, lyric and range state. The work and speech fragments are reset only when the AVID
 * differs from PlayerListener.currentAvid. It then updates the title, clears background pictures
 * and the song list panel, and pushes the current song onward.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

import com.vv51.mvbox.rx.fast.FastSubscriber;

import playinfo.SongInfo;

class NowSongChangedSubscriber extends FastSubscriber<SongInfo> {
    final PlayerListener listener;

    NowSongChangedSubscriber(PlayerListener playerListener) {
        super();
        listener = playerListener;
    }

    @Override
    public void call(SongInfo songInfo) {
        // A SongInfo without a song leaves every activity field untouched.
        if (songInfo.getSong() == null) {
            listener.activity.logger.error("onChanged now song is null");
            return;
        }

        listener.activity.setNowPlayerSong(songInfo.getSong());
        listener.activity.playList = songInfo.getSongList();
        listener.activity.seekPending = false;
        listener.activity.seekPosition = 0;
        listener.activity.currentIndex = -1;
        listener.activity.coverLoaded = false;
        listener.activity.lyricLoaded = false;
        listener.activity.startPos = 0;
        listener.activity.endPos = 0;
        // playStatus and songRef take getCurrentSong() rather than songInfo.getSong(), so they
        // follow whatever setNowPlayerSong stored.
        listener.activity.playStatus.song = listener.activity.getCurrentSong();
        listener.activity.songRef.song = listener.activity.getCurrentSong();
        // Switching to a song with the same AVID keeps the fragments' state. currentAvid is
        // updated only inside this branch, so a null current song leaves it as it was.
        if (listener.activity.getCurrentSong() != null &&
                !listener.activity.getCurrentSong().toNet().getAVID().equals(listener.currentAvid)) {
            /* 当AVID发生变化时才进行重置 */
            listener.activity.workFragment.resetWork();
            listener.activity.speechFragment.resetSpeech();
            listener.currentAvid = listener.activity.getCurrentSong().toNet().getAVID();
        }
        if (listener.activity.getCurrentSong() != null) {
            listener.activity.titleText.setText(listener.activity.getCurrentSong().getFileTitle());
            listener.activity.activityLogo.setVisibility(View.GONE);
        }
        listener.activity.backgroundView.closeBackgroundPic();
        listener.activity.backgroundPicPaths.clear();
        listener.activity.songListPanel.reset();
        listener.activity.pushCurrentSong(listener.activity.getCurrentSong());
    }
}
