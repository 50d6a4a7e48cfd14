package com.vv51.mvbox.svideo.pages.photo.preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

/**
 * Plays one video file, or a clip of it (times in microseconds), in a live window of the effects
 * engine put into a container. The engine here is a stand-in that plays nothing, so the controller
 * keeps the file, the clip and the play state and reports no position.
 */
public class VideoPlaybackController {

    private final Logger log = Logger.getLogger(getClass());
    private ViewGroup container;
    private NvsLiveWindow liveWindow;
    private int backgroundColorRes;
    private View attachedView;
    private String path;
    private long clipStart;
    private long clipEnd;
    private boolean playing;
    private NvsStreamingContext.PlaybackCallback2 callback;

    public VideoPlaybackController(FrameLayout container, WorkAreaContext workArea, boolean fillWindow) {
        this.container = container;
    }

    /** The view the video is shown in: the live window goes in first, under the view's other children. */
    public void attachView(FrameLayout container) {
        this.container = container;
    }

    public void setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    public void init() {
        if (container == null || liveWindow != null) {
            return;
        }
        liveWindow = new NvsLiveWindow(container.getContext());
        if (backgroundColorRes != 0) {
            liveWindow.setBackgroundColor(ResourceUtil.getColor(backgroundColorRes));
        }
        container.addView(liveWindow, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A preview page item shows the video while it is bound to the controller. */
    public void attach(View view) {
        attachedView = view;
    }

    public void detach(View view) {
        if (attachedView == view) {
            attachedView = null;
            stopPlayback();
        }
    }

    public void resetMediaFile(String path, boolean play, long start, long end, NvsStreamingContext.PlaybackCallback2 callback) {
        prepareClip(path, play, start, end, callback);
    }

    public void prepareClip(String path, boolean play, long start, long end, NvsStreamingContext.PlaybackCallback2 callback) {
        this.path = path;
        this.clipStart = start;
        this.clipEnd = end;
        this.callback = callback;
        log.info("prepareClip " + path + " [" + start + ", " + end + "]");
        if (play) {
            resumePlayback();
        }
    }

    public void setClipStart(long start) {
        clipStart = start;
    }

    public void setClipEnd(long end) {
        clipEnd = end;
    }

    public void seekTo(long position) {
        log.info("seekTo " + position);
    }

    public void resumePlayback() {
        playing = path != null;
    }

    public void pausePlayback() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context != null) {
            context.stop();
        }
    }

    public void release() {
        stopPlayback();
        if (container != null && liveWindow != null) {
            container.removeView(liveWindow);
        }
        liveWindow = null;
        callback = null;
        attachedView = null;
    }
}
