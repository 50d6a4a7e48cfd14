/*
 * Play-state icon that shows a Lottie animation while playing and a static image while stopped.
 * startPlayback and stopPlayback record the playing flag and swap the two views. Once the
 * animation fails to load, failed is set, the static icon stays and both methods only update the
 * flag. Reattaching resumes playback if the flag is set, and any hide stops it.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter4;

import logging.Logger;

public class RoomPlayControlView extends FrameLayout {
    private static final Logger log = Logger.createLogger(RoomPlayControlView.class);
    private LottieAnimationView playIcon;
    private ImageView staticIcon;
    private boolean playing;
    /**
     * Set only by the failure listener and never cleared in this class.
     */
    private boolean failed;

    public RoomPlayControlView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RoomPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoomPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.k_view_play_control, this);
        playIcon = findViewById(R.id.lt_room_play_control_icon);
        staticIcon = findViewById(R.id.iv_room_play_control_icon);
        playIcon.setFailureListener(this::onPlayFailed);
        // The idle icon shows the animation's first frame.
        playIcon.setFrame(0);
    }

    private void onPlayFailed(Throwable throwable) {
        failed = true;
        playIcon.setVisibility(GONE);
        staticIcon.setVisibility(VISIBLE);
        // Failure is reported under a fixed key.
        StatReporter4.reportAnimationLoadFailed("chat-play-icon");
    }

    public void startPlayback() {
        log.info("startPlay");
        // Set before the failure check so the state is tracked even when the animation is
        // unavailable.
        playing = true;
        if (failed) {
            return;
        }
        playIcon.playAnimation();
        staticIcon.setVisibility(GONE);
        playIcon.setVisibility(VISIBLE);
    }

    public void stopPlayback() {
        log.info("stopPlay");
        playing = false;
        if (failed) {
            return;
        }
        playIcon.cancelAnimation();
        // Leaves the animation on its first frame while hidden.
        playIcon.setFrame(0);
        playIcon.setVisibility(GONE);
        staticIcon.setVisibility(VISIBLE);
    }

    /**
     * 重新附加到窗口时，若之前处于播放状态则恢复播放
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log.info("onAttachedToWindow " + playing);
        if (playing) {
            startPlayback();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        log.info("setVisibility " + visibility);
        // INVISIBLE or GONE both stop playback and clear the playing flag, so a later reattach
        // will not resume it.
        if (visibility != VISIBLE) {
            stopPlayback();
        }
    }
}
