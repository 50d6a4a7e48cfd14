/*
 * Round cover that spins one full turn every 10 seconds, driven by an endlessly repeating linear
 * ObjectAnimator on its own rotation. setPlayState maps four play states onto starting, cancelling
 * and ending that animator, and saves the play time at pause so PLAY resumes at the same angle.
 * Every animation frame checks whether the app went to the background and pauses the spin if so,
 * while resumeIfForeground restarts it from 0 degrees once the app is in front again.
 */
package com.vv51.mvbox.home.mediacontrol.globalfloat.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;

public class GlobalPlayerCoverView extends FrameLayout {

    private ObjectAnimator rotationAnimator;

    /**
     * Last state accepted by setPlayState; unknown values leave it unchanged.
     */
    private int playState;

    /**
     * Animator play time saved at pause and used as the resume point by PLAY; STOP resets it to 0.
     */
    private long pausedPlayTime;

    public GlobalPlayerCoverView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GlobalPlayerCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GlobalPlayerCoverView(@NonNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initAnimator() {
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotationAnimator.setDuration(10000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.addUpdateListener(this::onAnimationTick);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_global_player_cover, this);
        initAnimator();
    }

    /**
     * Checked on every frame, so the spin pauses within one frame of the app leaving the
     * foreground.
     */
    private void onAnimationTick(ValueAnimator animation) {
        pauseIfBackground();
    }

    private void pauseIfBackground() {
        if (!VVApplication.getApplicationLike().isAppOnForeground()) {
            // Only a stopped or playing spin is paused; a paused or released one is left alone.
            if (playState == PLAY_STATE_STOP
                    || playState == PLAY_STATE_PLAY) {
                setPlayState(PLAY_STATE_PAUSE);
            }
        }
    }

    public static final int PLAY_STATE_STOP = 1;

    public static final int PLAY_STATE_PAUSE = 2;

    public static final int PLAY_STATE_PLAY = 3;

    public static final int PLAY_STATE_RELEASE = 4;


    public void setPlayState(int playState) {
        switch (playState) {
            case PLAY_STATE_STOP: {
                rotationAnimator.start();
                // Set after start so the spin restarts at 0 degrees.
                rotationAnimator.setCurrentPlayTime(0);
                pausedPlayTime = 0;
                break;
            }
            case PLAY_STATE_PAUSE: {
                // Keeps the earlier saved time when the animator reports 0 play time, so that
                // value is not overwritten.
                pausedPlayTime = rotationAnimator.getCurrentPlayTime() == 0
                        ? pausedPlayTime
                        : rotationAnimator.getCurrentPlayTime();
                rotationAnimator.cancel();
                break;
            }
            case PLAY_STATE_PLAY: {
                // A repeated PLAY is ignored so a running spin is not restarted.
                if (this.playState == PLAY_STATE_PLAY) {
                    break;
                }
                rotationAnimator.start();
                rotationAnimator.setCurrentPlayTime(pausedPlayTime);
                break;
            }

            case PLAY_STATE_RELEASE: {
                rotationAnimator.end();
                break;
            }

            default:
                return;
        }

        this.playState = playState;
    }

    public void resumeIfForeground() {
        if (playState == PLAY_STATE_PAUSE)  {
            if (VVApplication.getApplicationLike().isAppOnForeground()) {
                // STOP restarts from 0 degrees, so the time saved at pause is not used on this
                // path.
                setPlayState(PLAY_STATE_STOP);
            }
        }
    }

}
