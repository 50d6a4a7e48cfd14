/*
 * Renders a pull-down refresh header for the smart refresh layout: an arrow image, a progress
 * spinner and a status text, all inflated from one layout. The layout drives it through the header
 * callbacks. onStateChanged swaps the text and shows either the arrow or the spinner, and flips
 * the arrow with a 250 ms rotation between 0 and -180 degrees. onFinish hides the spinner and
 * shows the success or failure text. The arrow's current rotation is the state carried between
 * callbacks, and the rotation checks rely on it resting at exactly 0 or -180.
 */
package com.vv51.mvbox.customview.smartrefresh;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vv51.mvbox.R;

public class RefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    /**
     * These views are looked up in initView and are protected so subclasses can reach them; each
     * is null if the inflated layout lacks the matching id.
     */
    protected ImageView pullToRefreshImage;
    protected TextView pullToRefreshText;
    protected ProgressBar pullToRefreshProgress;

    public RefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Exposes the spinner so callers can restyle it, while the state callbacks still control its
     * visibility.
     */
    public ProgressBar getPullToRefreshProgress() {
        return pullToRefreshProgress;
    }

    public RefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout move the header together with the content rather than keeping
        // it fixed behind it.
        return SpinnerStyle.Translate;
    }

    public TextView getTextView() {
        return pullToRefreshText;
    }

    /**
     * Every constructor calls this, so an override in a subclass runs before that subclass's own
     * field initialisers.
     */
    protected void initView(Context context) {
        // Inflating with this as root attaches the children to the header, so the findViewById
        // lookups below search them directly.
        View.inflate(context, R.layout.my_smart_refresh_header, this);
        pullToRefreshImage = (ImageView)findViewById(R.id.pull_to_refresh_image);
        pullToRefreshProgress = (ProgressBar) findViewById(R.id.pull_to_fresh_progress);
        pullToRefreshText = (TextView) findViewById(R.id.pull_to_refresh_text);
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        pullToRefreshProgress.setVisibility(View.GONE);
        if (success) {
            pullToRefreshText.setText(R.string.my_smart_header_pull_refresh_success);
        } else {
            pullToRefreshText.setText(R.string.my_smart_header_pull_refresh_fail);
        }
        // The returned 500 is the delay in milliseconds the layout keeps the header open, with the
        // result text showing, before it closes.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Starting the arrow at 0 degrees lets the first ReleaseToRefresh pass its rotation == 0
        // check and flip the arrow.
        pullToRefreshImage.setRotation(0);
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // States not listed, such as the loading or finish states, change nothing here, so the
        // text set by onFinish stays until None resets it.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                pullToRefreshText.setText(R.string.my_smart_header_pull_to_refresh);
                pullToRefreshImage.setVisibility(View.VISIBLE);
                pullToRefreshProgress.setVisibility(View.GONE);
                // This animates back only when the arrow was flipped. For example, after
                // ReleaseToRefresh left it at -180, dragging back above the threshold rotates it
                // from -180 to 0 over 250 ms, while a fresh pull at 0 skips the animation.
                if (pullToRefreshImage.getRotation() != 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(pullToRefreshImage, "rotation", -180, 0);
                    animator.setDuration(250);
                    animator.start();
                }
                break;
            case Refreshing:
                pullToRefreshText.setText(R.string.my_smart_header_pull_in_refresh);
                // Resetting rotation while the arrow is hidden means the next PullDownToRefresh
                // sees 0 and does not replay the flip-back animation.
                pullToRefreshImage.setRotation(0);
                pullToRefreshImage.setVisibility(View.GONE);
                pullToRefreshProgress.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:

                pullToRefreshText.setText(R.string.my_smart_header_release_to_refresh);
                // Flipping only from the resting angle stops repeated ReleaseToRefresh
                // notifications from restarting the animation.
                if (pullToRefreshImage.getRotation() == 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(pullToRefreshImage, "rotation", 0, -180);
                    animator.setDuration(250);
                    animator.start();
                }

                break;
        }
    }
}
