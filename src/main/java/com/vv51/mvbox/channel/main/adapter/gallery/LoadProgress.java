/*
 * Shows a load indicator made of a progress bar that spins continuously while the view is visible,
 * plus a close button. Rotation is started or stopped from three places: window attach and detach,
 * setVisibility, and app background/foreground events from the EventCenter listener that is
 * registered only while attached. A single animator is reused, so repeated starts do not stack.
 * Subclasses swap the inflated layout through getLayout, and that layout must contain pb_load and
 * iv_close.
 */
package com.vv51.mvbox.channel.main.adapter.gallery;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import events.EventArgs;
import events.EventListener;

/**
 * 下载进度
 *
 */

public class LoadProgress extends FrameLayout {

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    /**
     * Held in a field so the same listener instance is passed to both addListener and
     * removeListener.
     */
    private EventListener eventListener = this::onEvent;

    protected ProgressBar progressBar;
    private ImageView closeButton;
    private ObjectAnimator rotationAnimator;
    /**
     * Going to the background cancels the spin; coming back restarts it only when this view is
     * visible.
     */
    private void onEvent(EventId eventId, EventArgs eventArgs) {
        if (eventId == EventId.eAppToBackground) {
            stopRotation();
        }
        else if (eventId == EventId.eAppToForeground) {
            if (getVisibility() == View.VISIBLE) {
                startRotation();
            }
        }

    }

    public LoadProgress(@NonNull Context context) {
        this(context, null);
        eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    }

    public LoadProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
        eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    }

    /**
     * getLayout is called from this constructor, so a subclass override runs before the subclass's
     * own fields are set and should only return a constant.
     */
    public LoadProgress(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayout(), this);
        progressBar = (ProgressBar) findViewById(R.id.pb_load);
        closeButton = findViewById(R.id.iv_close);
    }

    public void setProgress(float progress) {
        // Values below 5 are raised to 5 so the bar always shows a sliver, and fractions are
        // truncated: 42.9 becomes 42, 2 becomes 5.
        progressBar.setProgress((int) Math.max(progress, 5));
    }

    protected int getLayout() {
        return R.layout.view_cell_load_progress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE) {
            startRotation();
        }
        // Registration here is matched by removal in onDetachedFromWindow.
        eventCenter.addListener(eventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotation();
        eventCenter.removeListener(eventListener);
    }

    public void setCancelListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE starts the spin, and only when attached, since onAttachedToWindow starts it
        // otherwise; INVISIBLE and GONE both cancel it.
        if (visibility == VISIBLE) {
            if (isAttachedToWindow()) {
                startRotation();
            }
        }
        else {
            stopRotation();
        }
    }

    private void startRotation() {
        if (rotationAnimator == null) {
            // One full turn every 3000 ms at constant speed, repeating until cancelled.
            rotationAnimator = ObjectAnimator.ofFloat(progressBar, "rotation", 0, 360);
            rotationAnimator.setDuration(3000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }
        // The isRunning check stops an already spinning bar from jumping back to 0 degrees.
        if (!rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }

    private void stopRotation() {
        if (rotationAnimator != null) {
            // cancel leaves the bar at its current angle; the next start begins again from 0.
            rotationAnimator.cancel();
        }
    }
}
