/*
 * Lists the calls a big video view makes on its control layer: the data and play service it shows,
 * playback reports (prepared, buffered, progress, complete), scroll and seek gestures, speed,
 * sensor and full-screen listener settings. Only these calls are visible to the views, so whatever
 * implements the controls must accept them in any order the views make them.
 */
package com.vv51.mvbox.bigvideo.view;

import android.view.View;

import com.vv51.mvbox.bigvideo.IBigVideoPlayService;

import videoplay.VideoItem;

/** The controls over a big video view (BigVideoControlView), as the video views drive them. */
public interface BigVideoControl {

    void setDisplaySwitchPending(boolean pending);

    void onClickPlayArea();

    void setVideoItem(VideoItem item);

    void beginScroll(int width);

    void onPlayStart();

    void setPlayService(IBigVideoPlayService playService);

    void onPlayerAttach();

    void endScroll();

    void setSensorEnabled(boolean enabled);

    void reset();

    void onCache(int cache);

    void onComplete();

    void onPrepared(int videoWidth, int videoHeight, boolean hasAudio);

    void onRefresh(int currentPos, int duration);

    void play();

    void setDoubleSpeed(float speed);

    void setFromSVideo(boolean fromSVideo);

    void setPlayScroll(float distanceX);

    void setmOnFullScreenClickListener(FullScreenClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);
}
