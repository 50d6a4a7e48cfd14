/*
 * Shows a full-screen preview of the edit project that grows out of a cover thumbnail and shrinks
 * back into it. `showFrom` measures the thumbnail against the container, then animates position
 * and scale from the thumbnail to full size and calls `startPlayback` when done. `animateHide`
 * reverses to the stored rect and scale, then `hidePreview` removes the timeline and marks
 * playback as pending. Playback needs `setWorkAreaContext` and then `ensurePlayControl` first, or
 * `startPlayback` returns early. Keep-screen-on is set while a timeline is built and cleared on
 * hide or detach, and only when the activity does not already keep the screen on.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.utils.VideoRatioUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.vv51.mvbox.svideo.core.SVideoCore;

import project.EditProject;

import java.io.File;

public class SVideoPreviewLayout extends RelativeLayout {

    private FrameLayout previewContainer;

    private BaseSimpleDrawee coverView;

    private NvsLiveWindow liveWindow;

    private WorkAreaContext workAreaContext;

    private SVideoCore playControl;
    private NvsTimeline timeline;

    /**
     * The thumbnail's rect, saved by `showFrom`; `animateHide` animates back to it.
     */
    private Rect startRect;

    /**
     * Set by `hidePreview` and cleared by `startPlayback`, so `resumePlaybackIfPending` restarts
     * only a preview that was stopped while visible.
     */
    private boolean pendingPlay;

    /**
     * Starting scales saved by `showFrom`, reused as the end scale of `animateHide`.
     */
    private float scaleX;
    private float scaleY;

    public SVideoPreviewLayout(Context context) {
        super(context);
        init(context);
    }

    public SVideoPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVideoPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Does nothing when the activity keeps the screen on by itself, so its own setting is left
     * alone.
     */
    private void clearKeepScreenOnIfNeeded() {
        if (getContext() instanceof BaseSVideoActivity) {
            BaseSVideoActivity activity = (BaseSVideoActivity)getContext();
            if (!activity.shouldKeepScreenOn()) {
                activity.clearKeepScreenOn();
            }
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.dialog_svideo_publish_preview, this);

        previewContainer = findViewById(R.id.fl_publish_preview);
        coverView = findViewById(R.id.sv_publish_cover);
        liveWindow = findViewById(R.id.nvslw_publish_preview);
    }

    private void setKeepScreenOnIfNeeded() {
        if (getContext() instanceof BaseSVideoActivity) {
            BaseSVideoActivity activity = (BaseSVideoActivity)getContext();
            if (!activity.shouldKeepScreenOn()) {
                activity.setKeepScreenOn();
            }
        }
    }

    private void applyLayout() {
        int viewW = getWidth();
        int viewH = getHeight();
        // Sized from the measured width and height, which is why this runs from a posted task.
        VideoRatioUtils.resizeToRatio(viewH, viewW, 4, previewContainer);
        liveWindow.setFillMode(0);
    }

    private void postLayout() {
        // Posted so the layout has been measured before `getWidth` and `getHeight` are read.
        previewContainer.post(() -> applyLayout());
    }

    /**
     * `startRect` and the scales come from `showFrom`, which must have run first. The end listener
     * hides the preview before going GONE, so `hidePreview` still sees it as visible.
     */
    public void animateHide() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(this, "x", startRect.left);
        ObjectAnimator animY = ObjectAnimator.ofFloat(this, "y", startRect.top);
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleX);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleY);
        set.play(animX).with(animY).with(animScaleX).with(animScaleY);
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hidePreview();
                setVisibility(GONE);
            }
        });
    }

    public void ensurePlayControl() {
        if (playControl == null) {
            playControl = workAreaContext.createEditStrategy();
        }
    }

    /**
     * Returns false when it starts hiding the preview, meaning the back press is consumed, and
     * true when the preview is already hidden.
     */
    public boolean dismissIfVisible() {
        if (getVisibility() == View.VISIBLE) {
            animateHide();
            return false;
        }
        return true;
    }

    public void hidePreview() {
        if (getVisibility() == View.VISIBLE) {
            if (playControl != null && timeline != null) {
                playControl.removeTimeline(timeline);
                playControl.stop();
                timeline = null;
            }
            // Marked pending so a later `resumePlaybackIfPending` rebuilds the timeline and plays
            // it again.
            pendingPlay = true;
            if (playControl != null) {
                playControl.setPlaybackCallback(null);
            }
        }
        clearKeepScreenOnIfNeeded();
    }

    /**
     * The timeline is built only when none exists; later calls just play the existing one from
     * position 0.
     */
    public void startPlayback() {
        if (workAreaContext == null) {
            return;
        }
        if (liveWindow == null || playControl == null) {
            return;
        }
        if (timeline == null) {
            setKeepScreenOnIfNeeded();
            // The project's size is overwritten only for `createTimeline`, so other readers of the
            // project keep its real dimensions.
            EditProject editProject = workAreaContext.getAudioCache();
            int width = editProject.getVideoWidth();
            int height = editProject.getVideoHeight();

            // Build the timeline at 1080x1920, then restore the project's own size
            editProject.setVideoWidth(1080);
            editProject.setVideoHeight(1920);

            timeline = playControl.createTimeline(editProject);

            editProject.setVideoWidth(width);
            editProject.setVideoHeight(height);

            playControl.connectLiveWindow(timeline, liveWindow);
            playControl.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
                @Override
                public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
                    // The static cover stays visible until preloading finishes, so it covers the
                    // gap before the first frame.
                    coverView.setVisibility(GONE);
                }

                @Override
                public void onPlaybackStopped(NvsTimeline nvsTimeline) {

                }

                @Override
                public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                    // At the end of the stream the timeline still exists, so this only replays it
                    // from 0, which loops the preview.
                    startPlayback();
                }
            });
            postLayout();
        }
        playControl.playback(timeline, 0L, -1L, 1, true, 16);
        pendingPlay = false;
    }

    public void resumePlaybackIfPending() {
        // `pendingPlay` starts false, so nothing happens before the first `hidePreview`.
        if (getVisibility() == View.VISIBLE && pendingPlay) {
            startPlayback();
        }
    }

    public void showFrom(FrameLayout coverContainer, BaseSimpleDrawee cover) {

        coverView.setVisibility(View.VISIBLE);

        setVisibility(View.VISIBLE);

        startRect = new Rect();

        Rect endRect = new Rect();

        Point endPoint = new Point();

        cover.getGlobalVisibleRect(startRect);

        coverContainer.getGlobalVisibleRect(endRect, endPoint);

        // Both rects are shifted to the container's origin, so x and y are relative to the
        // container. For example, a 270x480 thumbnail over a 1080x1920 container gives start
        // scales of 0.25 and 0.25.
        startRect.offset(-endPoint.x, -endPoint.y);

        endRect.offset(-endPoint.x, -endPoint.y);

        float startScaleX = (float) startRect.width() / endRect.width();
        float startScaleY = (float) startRect.height() / endRect.height();

        AnimatorSet firstSet = new AnimatorSet();
        // This 1 ms set applies the pivot and alpha at once. With the pivot at 0,0, scaling grows
        // from the top-left, which matches animating x and y to each rect's left and top.
        firstSet.setDuration(1);
        ObjectAnimator initX = ObjectAnimator.ofFloat(this, "pivotX", 0f);
        ObjectAnimator initY = ObjectAnimator.ofFloat(this, "pivotY", 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f);


        firstSet.play(initX).with(initY).with(alpha);
        firstSet.start();

        AnimatorSet firstTogetherSet = new AnimatorSet();
        ObjectAnimator x = ObjectAnimator.ofFloat(this, "x", startRect.left, endRect.left);
        ObjectAnimator y = ObjectAnimator.ofFloat(this, "y", startRect.top, endRect.top);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", startScaleX, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", startScaleY, 1.0f);
        firstTogetherSet.play(x).with(y).with(scaleX).with(scaleY);

        firstTogetherSet.setDuration(300);

        firstTogetherSet.setInterpolator(new DecelerateInterpolator());

        firstTogetherSet.start();

        firstTogetherSet.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Playback starts only after the view reaches full size.
                startPlayback();
            }
        });

        this.scaleX = startScaleX;
        this.scaleY = startScaleY;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The screen flag is released even when the view leaves without being hidden.
        clearKeepScreenOnIfNeeded();
    }

    public void setDisplayCover(File file) {
        coverView.setImageForFile(file);
    }

    public void setDisplayCover(String cover) {
        coverView.setImageURI(cover);
    }

    public void setWorkAreaContext(WorkAreaContext workAreaContext) {
        this.workAreaContext = workAreaContext;
    }
}
