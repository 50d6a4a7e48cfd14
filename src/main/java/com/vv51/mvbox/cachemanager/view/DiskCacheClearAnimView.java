/*
 * Shows a cache-clearing panel made of a Lottie animation, a title line and a status line.
 * showClearing loops the first frame range while clearing runs. showCleared plays the second range
 * once, then runs the caller's callback and hides the panel. hide hides it and stops playback at
 * any point. Every constructor inflates the same layout through initView, so the child view fields
 * are set before any public method can use them.
 */
package com.vv51.mvbox.cachemanager.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import com.airbnb.lottie.LottieAnimationView;

import hd.ClearEndCallback;

public class DiskCacheClearAnimView extends FrameLayout {
    private LottieAnimationView animationView;
    private TextView titleView;
    private TextView descriptionView;

    @SuppressWarnings("unused")
    public DiskCacheClearAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    @SuppressWarnings("unused")
    public DiskCacheClearAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressWarnings("unused")
    public DiskCacheClearAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout with this FrameLayout as parent and caches its three children, which
     * every public method dereferences.
     */
    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.disk_cache_clear_anim, this);
        animationView = findViewById(R.id.lottie_layer_name);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);
    }

    public void hide() {
        setVisibility(GONE);
        animationView.cancelAnimation();
    }

    public void showClearing() {
        setVisibility(VISIBLE);
        // Clears any progress text left from an earlier setProcessContent call.
        setProcessContent("");
        descriptionView.setText(R.string.life_clear_cache_clearing);
        // Stops whatever segment is playing before the repeat settings and frame range change, so
        // the loop starts cleanly from frame 0.
        animationView.cancelAnimation();
        animationView.setRepeatMode(ValueAnimator.RESTART);
        // 动画循环
        animationView.setRepeatCount(Integer.MAX_VALUE);
        // 设置播放动画区间
        animationView.setMinAndMaxFrame(0, 44);
        animationView.playAnimation();
    }

    public void showCleared(@NonNull ClearEndCallback callback) {
        setVisibility(VISIBLE);
        setProcessContent("");
        descriptionView.setText(R.string.life_clear_cache_cleared);
        animationView.cancelAnimation();
        // Repeat count 0 plays frames 45 to 75 exactly once, so the end listener added below fires
        // after a single pass.
        animationView.setRepeatCount(0);
        animationView.setMinAndMaxFrame(45, 75);
        animationView.playAnimation();
        // Listeners from earlier calls are dropped so only the latest callback runs.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The callback runs before the panel hides itself, while it is still visible.
                callback.onEnd();
                setVisibility(GONE);
            }
        });
    }

    /**
     * Sets only the title line; the status line is set by the show methods from string resources.
     */
    public void setProcessContent(String content) {
        titleView.setText(content);
    }
}
