/*
 * Extends the shared video view with a control overlay and a loading/error state overlay, both
 * looked up from the layout inflated in init. The overridden player callbacks each call the base
 * method first and then update the control, the state view and an optional gold container.
 * startPlayback binds a play service, creating one through the factory when none is set, before
 * asking the control either to resume its start UI or to play anew. Frame width and height are
 * one-shot overrides: a set value is returned once by its getter and then cleared to zero.
 */
package com.vv51.mvbox.bigvideo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.bigvideo.IBigVideoPlayService;
import com.vv51.mvbox.bigvideo.PlayServiceFactory;
import gold.GoldContainer;
import logging.Logger;
import videoplay.VideoItem;

/**
 * description: 大型视频的播放组件
 */
public class BigVideoView extends CommonVideoView {
    private Logger log2 = Logger.create(getClass());

    /**
     * 显示播放状态（加载中、错误）
     */
    BigVideoStateView stateView;
    /**
     * Caller-supplied frame size; zero means unset, and the getters fall back to the view's own
     * size.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * 界面控制器
     */
    BigVideoControl control;

    /**
     * 是否自动监听重力感应自动全屏
     */
    private boolean enableAutoFullScreen = true;

    /**
     * Optional; when null, play and pause changes are simply not reported.
     */
    private GoldContainer goldContainer;

    public BigVideoView(Context context) {
        super(context);
        init(context, null);
    }


    public BigVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public BigVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs after the base constructor has inflated its own layout, so view_big_video is added on
     * top of it. The auto full-screen attribute stays true when absent. The control and state view
     * must exist in the inflated layout, since both are cast and used at once. A retry on the
     * state view restarts playback without forcing a replay.
     */
    private void init(Context context, AttributeSet attributeSet) {
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attributeSet, R.styleable.BigVideoView);
        if(typedArray != null) {
            if(typedArray.hasValue(R.styleable.BigVideoView_enableAutoFullScreen)) {
                enableAutoFullScreen = typedArray.getBoolean(R.styleable.BigVideoView_enableAutoFullScreen, true);
            }
        }

        // Inflation must come before the findViewById calls below.
        inflateLayout(context);
        control = (BigVideoControl) findViewById(R.id.bvc_video_display_control);
        control.setSensorEnabled(enableAutoFullScreen);
        stateView = (BigVideoStateView) findViewById(R.id.bvs_video_display_state);
        stateView.setOnRetryListener(new BigVideoStateView.OnRetryListener() {
            @Override
            public void onRetry() {
                retryPlay();
            }
        });
    }

    /**
     * Returns the stored height and resets it to zero, so a set value applies to one read only.
     */
    private int getAndClearFrameHeight() {
        int height = frameHeight;
        frameHeight = 0;
        return height;
    }

    /**
     * Same one-shot read-and-clear as the height.
     */
    private int getAndClearFrameWidth() {
        int width = frameWidth;
        frameWidth = 0;
        return width;
    }

    /**
     * Acts only on the switch into playing while the state view is still shown: it reveals the
     * control and hides the state view. Pausing leaves both unchanged.
     */
    private void updateStateVisibility(boolean playing) {
        if (playing && stateView.getVisibility() == View.VISIBLE) {
            if (control instanceof View) {
                ((View) control).setVisibility(View.VISIBLE);
            }
            stateView.setVisibility(View.GONE);
        }
    }


    /**
     * Besides forwarding, it syncs the control's play/pause switch, reports play or pause to the
     * gold container and clears a visible state overlay once playing.
     */
    @Override
    public void onPlayingChanged(boolean playing) {
        super.onPlayingChanged(playing);

        if (control != null) {
            control.setDisplaySwitchPending(playing);
        }

        if(goldContainer != null) {
            if(playing) {
                goldContainer.onVideoPlay();
            }else {
                goldContainer.onVideoPause();
            }
        }

        updateStateVisibility(playing);
    }

    @Override
    public void onProgress(int type, boolean key) {
        super.onProgress(type, key);

        // 状态为 3 时同步当前的播放状态
        if (type == 3) {
            // Reads the flag from the play service, so playService must be set before such a
            // progress event arrives.
            onPlayingChanged(playService.isPlaying());
        }
    }

    /**
     * Keeps the item in three places: the base field, the control and the current play service.
     */
    @Override
    public void setBigVideoData(VideoItem data) {
        super.setBigVideoData(data);

        if (control != null) {
            control.setVideoItem(data);
        }

        if (playService != null) {
            playService.setVideoItem(data);
        }
    }

    @Override
    public void setBigVideoPlayService(IBigVideoPlayService bigVideoPlayService) {
        // Passes the field the base method just set; control is found in init, so it is present
        // for constructed views.
        super.setBigVideoPlayService(bigVideoPlayService);
        control.setPlayService(playService);
    }

    @Override
    public void release() {
        // The base release hides the view and reattaches the service to it; the control is then
        // reset.
        super.release();
        if (control != null) {
            control.reset();
        }
    }


    /**
     * Example: after setFrameHeight(720) the first call returns 720 and the next returns
     * getHeight(); a stored zero or negative value also falls back to getHeight().
     */
    public int getFrameHeight() {
        int height = getAndClearFrameHeight();
        return height <= 0 ? getHeight() : height;
    }


    public int getFrameWidth() {
        int width = getAndClearFrameWidth();
        return width <= 0 ? getWidth() : width;
    }

    /**
     * 绑定视频播放服务
     */
    public void bindPlayService() {
        // Creates a service through the factory on first use. If the service's root view is
        // another view, it is attached here and then released; if it is already this view, it is
        // only re-attached. The control is then told the player is attached.
        if (playService == null) {
            IBigVideoPlayService vodPlayService = PlayServiceFactory.getInstance().createPlayService(this);
            setBigVideoPlayService(vodPlayService);
        }

        if (playService.getRootView() != this) {
            playService.attachBigView(this);
            playService.release();
        } else {
            playService.attachBigView(this);
        }

        if (control != null) {
            control.onPlayerAttach();
        }
    }


    protected void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_big_video, this);
    }

    public void retryPlay() {
        startPlayback(false);
    }

    /**
     * @param replay 是否重新播放
     */
    public void startPlayback(boolean replay) {
        if (control != null) {
            bindPlayService();
            // Resumes the start UI only when the service holds this item's id, is Preparing,
            // Playing or Paused, and no replay was asked for. Otherwise, for example whenever
            // replay is true, the control starts playback with play().
            if (isSameVideoPlaying() && isPlaybackActive() && !replay) {
                control.onPlayStart();
            } else {
                control.play();
            }

            log2.info("traceBigVideoView play:" + this + "state:" + playService.getPlayState());

        }

    }


    /**
     * False when the service has no item or its id is empty; bigVideoData must be set, since its
     * id is read directly.
     */
    private boolean isSameVideoPlaying() {
        VideoItem currentData = playService.getVideoItem();
        if (currentData == null || TextUtils.isEmpty(currentData.getVideoId())) {
            return false;
        }
        return TextUtils.equals(currentData.getVideoId(), bigVideoData.getVideoId());
    }

    /**
     * Preparing, Playing and Paused count as active; any other state makes startPlayback call
     * play().
     */
    private boolean isPlaybackActive() {
        IBigVideoPlayService.State state = playService.getPlayState();
        log2.info("BigVideoView playState:" + state);
        return state == IBigVideoPlayService.State.Preparing
                || state == IBigVideoPlayService.State.Playing
                || state == IBigVideoPlayService.State.Paused;
    }


    @Override
    public void onCache(int i) {
        super.onCache(i);
        log2.info("onCache" + ":" + i);
        if (control != null) {
            control.onCache(i);
        }

    }

    @Override
    public void onComplete() {
        super.onComplete();

        if (control != null) {
            control.onComplete();
        }
    }

    /**
     * Hides the control and lets the state view show error code i; its retry listener leads back
     * to retryPlay.
     */
    @Override
    public void onError(int i) {
        super.onError(i);
        if (stateView != null) {
            if (control instanceof View) {
                ((View) control).setVisibility(View.GONE);
            }
            stateView.showError(i);
        }
    }

    /**
     * Preparation ends loading: the state overlay is hidden and the control receives the video
     * size and orientation flag.
     */
    @Override
    public void onPrepared(int width, int height, boolean vertical) {
        super.onPrepared(width, height, vertical);
        // 加载过程

        if (stateView != null) {
            stateView.setVisibility(GONE);
        }

        if (control != null) {
            control.onPrepared(width, height, vertical);
        }
    }

    @Override
    public void onRefresh(int i, int j) {
        super.onRefresh(i, j);

        log2.info("onRefresh:" + i + "msecond:" + j);

        if (control != null) {
            control.onRefresh(i, j);
        }
    }


    /**
     * Makes the whole view visible again, since release hides it, and shows the loading indicator;
     * stateView is used without a null check and relies on init.
     */
    @Override
    public void onStart(String path) {
        super.onStart(path);
        // 加载过程
        setVisibility(VISIBLE);

        if (control instanceof View) {
            ((View) control).setVisibility(View.VISIBLE);
        }
        stateView.showLoading();
    }


    /**
     * One-shot override, consumed by the next getFrameWidth call.
     */
    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    /**
     * One-shot override, consumed by the next getFrameHeight call.
     */
    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFromSVideo(boolean s) {
        control.setFromSVideo(s);
    }

    public void setOnFullScreenClickListener(FullScreenClickListener listener) {
        control.setmOnFullScreenClickListener(listener);
    }

    public void setGoldContainer(GoldContainer goldContainer) {
        this.goldContainer = goldContainer;
    }
}
