/*
 * Shows PK progress as a two-colour line (an AnchorPKSeekBarLine) sized to the screen width, with
 * an animated thumb image layered on top at the split. setProgress clamps the value and passes it
 * to the line. During play it also slides a narrow thumb along. setWillEndAnim swaps in a lose,
 * win or dogfall animation centred on the split. reset restores the centred start state.
 */
package com.vv51.mvbox.vvlive.anchorpk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

public class AnchorPKNewSeekBar extends FrameLayout {

    private float progress = 0.5f;

    private BaseSimpleDrawee thumb;
    private AnchorPKSeekBarLine line;

    /**
     * These widths are given in dp and converted to pixels in the constructor. currentWidth holds
     * the one the thumb uses now.
     */
    private int thumbWidth = 60;
    private int progressWidth = 30;
    private int endWidth = 22;
    private int currentWidth;

    private float totalWidth = DensityUtil2.getScreenWidth(VVApplication.getApplicationLike());
    private boolean willEnd;

    /**
     * Holds the last drawable loaded into the thumb, so setAnimResource can skip reloading the
     * same one. It starts at 0, so the first call loads.
     */
    private int animResource;

    public AnchorPKNewSeekBar(Context context) {
        this(context, null);
    }

    public AnchorPKNewSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorPKNewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        thumbWidth = DensityUtil2.dp2px(VVApplication.getApplicationLike(), thumbWidth);
        progressWidth = DensityUtil2.dp2px(VVApplication.getApplicationLike(), progressWidth);
        endWidth = DensityUtil2.dp2px(VVApplication.getApplicationLike(), endWidth);

        // The line is added first, so the thumb, added second, draws above it.
        initLine();
        initThumb();

    }

    private void initThumb() {
        if (thumb == null) {
            thumb = new BaseSimpleDrawee(getContext());
            addView(thumb);
        }

        currentWidth = thumbWidth;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(currentWidth, LayoutParams.MATCH_PARENT);
        thumb.setLayoutParams(lp);
        // Centres the wide start thumb. With a 1080 px screen and a 180 px thumb, x = 540 - 90 =
        // 450.
        thumb.setX(0.5f * totalWidth - 1.0f * currentWidth / 2);
        setAnimResource(R.drawable.ui_live_pk_seekbar_start);
    }


    private void initLine() {
        if (line == null) {
            line = new AnchorPKSeekBarLine(getContext());
            addView(line);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) totalWidth, LayoutParams.MATCH_PARENT);
        line.setLayoutParams(lp);
        line.setProgress(0.5f);
    }


    private void updateThumb() {
        ViewGroup.LayoutParams lp = thumb.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(progressWidth, LayoutParams.MATCH_PARENT);
            thumb.setLayoutParams(lp);
        }

        if (!willEnd) {
            currentWidth = progressWidth;
            // Puts the thumb's right edge 7 dp past the split. With totalWidth 1080, progress 0.5,
            // a 90 px thumb and 7 dp = 21 px, x = 540 - 90 + 21 = 471.
            thumb.setX(totalWidth * progress - 1.0f * currentWidth + DensityUtil2.dp2px(VVApplication.getApplicationLike(), 7));
            setAnimResource(R.drawable.ui_live_pk_seekbar_progress);
        } else {
            currentWidth = endWidth;
            // The end thumb is centred on the split instead, for example 540 - 66 / 2 = 507.
            thumb.setX(totalWidth * progress - 1.0f * currentWidth / 2);
            setAnimResource(getEndAnimResource());
        }
        // Layout params are reassigned only when the width changes. Ordinary updates just move the
        // thumb with setX and request no new layout.
        if (lp.width != currentWidth) {
            lp.width = currentWidth;
            thumb.setLayoutParams(lp);
        }
    }

    private int getEndAnimResource() {
        // Exactly 0.5, the starting value, falls through to dogfall.
        if (progress < 0.5) {
            return R.drawable.ui_live_pk_seekbar_lose;
        } else if (progress > 0.5){
            return R.drawable.ui_live_pk_seekbar_win;
        } else {
            return R.drawable.ui_live_pk_seekbar_dogfall;
        }
    }

    private void setAnimResource(int resource) {
        if (animResource != resource) {
            FrescoImageLoader.loadResource(thumb, resource);
            thumb.setAutoPlayAnimations(true);
            animResource = resource;
        }
    }

    /**
     * Reuses the existing children, because initLine and initThumb create them only when they are
     * null.
     */
    public void reset() {
        initLine();
        initThumb();

        willEnd = false;
        progress = 0.5f;
    }


    /**
     * 我的 Progress 范围是 0.1 ～ 0.88，请注意
     */
    public void setProgress(float progress, boolean willEnd) {
        if (progress < 0.1f) {
            progress = 0.1f;
        } else if (progress > 0.88f) {
            progress = 0.88f;
        }

        this.progress = progress;
        line.setProgress(progress);
        // When willEnd is true the thumb stays where it is. setWillEndAnim later places the end
        // thumb from the stored progress.
        if (!willEnd) {
            updateThumb();
        }
    }


    public void setWillEndAnim() {
        willEnd = true;
        updateThumb();
    }

}
