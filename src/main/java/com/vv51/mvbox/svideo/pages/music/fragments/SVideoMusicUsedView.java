/*
 * Music item of type USED: it adds a delete button to the common item and uses a wider operation
 * panel. When a view holder is attached, it logs each show and hide of the panel with the adapter
 * position and a stack trace. Because its type is USED, bindData never dims it for music that
 * cannot be viewed.
 */
package com.vv51.mvbox.svideo.pages.music.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import com.vv51.mvbox.svideo.pages.music.SVideoMusicReport;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.R;

public class SVideoMusicUsedView extends SVideoMusicCommonView {
    protected static final Logger log3 = Logger.getLogger(SVideoMusicUsedView.class);
    private ImageView deleteButton;

    public SVideoMusicUsedView(@NonNull Context context) {
        super(context);
    }

    public SVideoMusicUsedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVideoMusicUsedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the row in a local variable, so the inherited itemLayout field is not set by this
     * override. The panel is 166dp wide with a fixed -57dp end margin, whatever the last-page flag
     * is.
     */
    @Override
    protected LinearLayout createOperateLayout() {
        LinearLayout itemLayout = findViewById(R.id.ll_svideo_music_item);
        View operateLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_item_svideo_music_used_operate, null, false);
        int w = DensityUtil2.dp2px(getContext(), 166);
        int left = -DensityUtil2.dp2px(getContext(), 57);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, left, 0);
        itemLayout.addView(operateLayout, layoutParams);
        return (LinearLayout) operateLayout;
    }

    /**
     * Uses the HandlerCallback.hide overload without the last-page flag; the logged stack trace
     * records which caller hid the panel.
     */
    @Override
    protected void hideOperate(boolean useAnimator) {
        if (!operateShown) {
            return;
        }
        if (viewHolder != null) {
            log3.info("hideOperateLayout hashCode :  " + hashCode() + " position : "
                    + viewHolder.getAdapterPosition() + " " + Logger.getStackTraceString(new Throwable()));
        }
        operateShown = false;
        HandlerCallback.hide(operateLayout, !useAnimator);
    }

    /**
     * The delete button is looked up after super.initViews has inflated the layout.
     */
    @Override
    protected void initViews() {
        super.initViews();
        deleteButton = findViewById(R.id.iv_svideo_music_delete);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected SVMusicViewType getMusicViewType() {
        return SVMusicViewType.USED;
    }

    /**
     * The parent runs first; for a delete tap it only sets the report count, or shows the deleted
     * toast for unusable entries. Deletion still follows and needs both the listener and the
     * holder.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_svideo_music_delete) {
            if (operatingListener != null && viewHolder != null) {
                operatingListener.onDelete(viewHolder.getAdapterPosition());
                SVideoMusicReport.reportDelete(reportData);
            }
        }
    }

    /**
     * Calls the show overload without the last-page flag, with animation decided by whether the
     * entry changed.
     */
    @Override
    protected void showOperate() {
        if (operateShown) {
            return;
        }
        if (viewHolder != null) {
            log3.info("showOperateLayout hashCode :  " + hashCode() + " position : "
                    + viewHolder.getAdapterPosition() + " " + Logger.getStackTraceString(new Throwable()));
        }
        operateShown = true;
        HandlerCallback.show(operateLayout, !isDifferentMusic);
    }
}
