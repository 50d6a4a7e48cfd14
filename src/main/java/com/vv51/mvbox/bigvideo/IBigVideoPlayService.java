/*
 * Declares a video playback service that plays, pauses, resumes and seeks a VideoItem, changes
 * speed and looping, and exposes a State value that callers can both read and set. Listeners
 * receive player events through PlayCallback, and display and control views are attached through
 * the attach and setControlView methods.
 */
package com.vv51.mvbox.bigvideo;

import android.view.View;

import com.vv51.mvbox.bigvideo.view.BigVideoView;
import com.vv51.mvbox.bigvideo.view.CommonVideoView;
import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;

import videoplay.VideoItem;

public interface IBigVideoPlayService {

    /**
     * Returned by getPlayState. BigVideoControlView's play button starts the item again in Initial
     * or Destroyed, pauses in Playing, resumes in Paused, and does nothing in Preparing or
     * Stopped.
     */
    enum State {
        Initial,
        Preparing,
        Playing,
        Paused,
        Stopped,
        Destroyed
    }

    interface PlayCallback {
        void onStart(String url);
        void onPlayingChanged(boolean isPlaying);
        void onPrepared(int videoWidth, int videoHeight, boolean hasAudio);
        void onProgress(int progress, boolean fromUser);
        void onComplete();
        void onError(int errorCode);
        void onSeekComplete();
        void onCache(int cacheProgess);
        void onRefresh(int currentPos, int duration);
    }

    void seekTo(int pos);

    void destroy();

    boolean pause();

    long getDuration();

    void playItem(VideoItem newDataSource);

    void resume();

    void release();

    void beginSeek();

    int getCurPos();

    void setLooping(boolean looping);

    void setPlaySpeed(float speed);

    State getPlayState();

    View getRootView();

    void setPlayState(State state);

    boolean isPlaying();

    VideoItem getVideoItem();

    void removeCallback(PlayCallback callback);

    void addCallback(PlayCallback callback);

    void setVideoItem(VideoItem item);

    /**
     * The control view calls this on every drag step and calls seekTo only on release, so this is
     * the non-committing half of a seek that beginSeek opens.
     */
    void seekToPreview(int progress);

    void attachView(CommonVideoView view);
    void attachBigView(BigVideoView view);
    void setControlView(ExoMediaPlayer player);

}
