/*
 * Abstract base for the video views: holds the play service and the current video item, and
 * implements the player callback by forwarding each event to an optional secondary callback when
 * one is set. Progress events go instead to ProgressNotifier with this view as the source. release
 * hides the view and attaches the service back to it, and destroyPlayer does that and then
 * destroys the service.
 */
package com.vv51.mvbox.bigvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.bigvideo.IBigVideoPlayService;
import logging.Logger;
import videoplay.ProgressNotifier;
import videoplay.VideoItem;

/**
 * description: 公布的大型视频的播放组件
 */
public abstract class CommonVideoView extends RelativeLayout implements IBigVideoPlayService.PlayCallback{

    /**
     * Package-visible so subclasses here read them directly; both may be null until their setters
     * run.
     */
    IBigVideoPlayService playService;
    VideoItem bigVideoData;
    private Logger log = Logger.create(getClass());
    /**
     * 播放器视图回调
     */
    IBigVideoPlayService.PlayCallback playServiceCallback;

    public CommonVideoView(Context context) {
        super(context);
        init(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the common layout into this view; BigVideoView adds its own layout after this
     * constructor returns.
     */
    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_big_video_common, this);
    }


    @Override
    public void onPlayingChanged(boolean playing) {
        if(playServiceCallback != null) {
            playServiceCallback.onPlayingChanged(playing);
        }
    }

    public void setBigVideoData(VideoItem bigVideoData) {
        this.bigVideoData = bigVideoData;
    }

    /**
     * 设置播放服务
     */
    public void setBigVideoPlayService(IBigVideoPlayService bigVideoPlayService) {
        this.playService = bigVideoPlayService;
    }

    /**
     * Release runs first, so the service is attached to this view when destroy is called; a null
     * service is skipped.
     */
    public void destroyPlayer() {
        release();
        if (playService != null) {
            playService.destroy();
        }
    }

    /**
     * Hides the view and reattaches the service even if it is already attached; a null service is
     * skipped.
     */
    public void release() {
        setVisibility(GONE);
        if (playService != null) {
            playService.attachView(this);
        }
        log.info("VideoView release" + this);
    }


    public VideoItem getBigVideoData() {
        return bigVideoData;
    }

    public IBigVideoPlayService getBigVideoPlayService() {
        return playService;
    }

    @Override
    public void onCache(int i) {
        if(playServiceCallback != null) {
            playServiceCallback.onCache(i);
        }
    }

    @Override
    public void onComplete() {
        if(playServiceCallback != null) {
            playServiceCallback.onComplete();
        }
    }

    @Override
    public void onError(int i) {
        if(playServiceCallback != null) {
            playServiceCallback.onError(i);
        }
    }

    @Override
    public void onPrepared(int width, int height, boolean vertical) {
        log.info("onPrepared:" + width);
        if(playServiceCallback != null) {
            playServiceCallback.onPrepared(width,height,vertical);
        }
    }

    @Override
    public void onRefresh(int i, int j) {
        if(playServiceCallback != null) {
            playServiceCallback.onRefresh(i,j);
        }
    }

    @Override
    public void onSeekComplete() {
        if(playServiceCallback != null) {
            playServiceCallback.onSeekComplete();
        }
    }

    @Override
    public void onStart(String s) {
        if(playServiceCallback != null) {
            playServiceCallback.onStart(s);
        }
    }

    /**
     * Unlike the other events, progress is not passed to playServiceCallback.
     */
    @Override
    public void onProgress(int type, boolean key) {
        ProgressNotifier.notifyProgress(this, type, key);
    }

    /**
     * Null clears it; every forwarding method checks for null.
     */
    public void setPlayServiceCallback(IBigVideoPlayService.PlayCallback playServiceCallback) {
        this.playServiceCallback = playServiceCallback;
    }
}
