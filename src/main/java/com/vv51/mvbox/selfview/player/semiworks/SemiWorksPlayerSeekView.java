/*
 * Restyles the seek bars provided by PlayerSeekView for the semi-works player and switches between
 * a full controller and a thin progress bar. After inflation, one bar gets a custom thumb and the
 * other has its thumb removed and uses a custom track, with padding and secondary progress cleared
 * on both. Each measure copies the view's height into the inherited seek height. The hide and show
 * methods keep the controller and the thin bar visible one at a time, and a flag records which one
 * is shown so that the owning player view can toggle between them.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.player.PlayerSeekView;
import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

import java.lang.reflect.Field;

public class SemiWorksPlayerSeekView extends PlayerSeekView {
    private Logger mLog = Logger.forClass(getClass());

    public SemiWorksPlayerSeekView(Context context) {
        super(context);
    }

    public SemiWorksPlayerSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SemiWorksPlayerSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any failure while restyling is logged, so the bars keep whatever styling was applied
        // before the exception.
        try {
            m_sbProgressShow.setThumb(getContext().getResources().getDrawable(R.drawable.semiworks_player_seek));
            m_sbProgressShow.setThumbOffset(0);
            m_sbProgressShow.setSecondaryProgress(0);
            m_sbProgressShow.setPadding(0, 0, 0, 0);
            m_sbProgressShow.invalidate();

            // The thin bar only displays progress, so it has no thumb.
            m_sbProgress.setThumb(null);
            m_sbProgress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.bg_semiworks_bar));
            m_sbProgress.setSecondaryProgress(0);
            m_sbProgress.setPadding(0, 0, 0, 0);
            m_sbProgress.invalidate();
        } catch (Exception e) {
            mLog.logError(e);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses getHeight(), which reflects the last completed layout rather than the size just
        // measured.
        m_iSeekHeight = getHeight();
    }


    /**
     * Writes a 4 dp pixel value into the given field of m_sbProgress, then restores the field's
     * accessibility, logging any access or type error.
     */
    private void setField(Field field){
        field.setAccessible(true);
        try {
            field.set(m_sbProgress, DensityUtil.dip2px(getContext(), 4.0f));
        } catch (IllegalAccessException e) {
            mLog.logError(e);
        } catch (IllegalArgumentException e) {
            mLog.logError(e);
        }
        field.setAccessible(false);
    }

    private void setSeekBarMaxHeight() {
        try {
            // Sets ProgressBar's private max and min heights to the same value, so the bar's
            // height is fixed; if the first field is missing, the second is never tried.
            setField(ProgressBar.class.getDeclaredField("mMaxHeight"));
            setField(ProgressBar.class.getDeclaredField("mMinHeight"));
        } catch (NoSuchFieldException e) {
            mLog.logError(e);
        }
    }


    public boolean isShowController() {
        return isShowController;
    }

    /**
     * Starts true, matching a layout in which the controller is initially visible.
     */
    private boolean isShowController = true;

    /**
     * The controller and the thin progress bar are swapped as a pair, so exactly one of them is
     * visible after either call.
     */
    public void hideController() {
        isShowController = false;
        rlSemiPlayerController.setVisibility(GONE);
        m_sbProgress.setVisibility(VISIBLE);
    }

    public void showController() {
        isShowController = true;
        rlSemiPlayerController.setVisibility(VISIBLE);
        m_sbProgress.setVisibility(GONE);
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
