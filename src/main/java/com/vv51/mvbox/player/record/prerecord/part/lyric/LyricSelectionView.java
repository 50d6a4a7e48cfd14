/*
 * Inflates a lyric range picker with a start and a finish control, each made of a container, a
 * pointer image and a name label. The two containers are handed to callers through getters so they
 * can attach their own handling. The only state is segmentLimit: setSegmentLimit stores it and
 * repaints both pointers and labels, gray with dimmed text when true, or red with light text when
 * false.
 */
package com.vv51.mvbox.player.record.prerecord.part.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * 歌词选择控件，包含开始和结束按钮
 */
public class LyricSelectionView extends FrameLayout {
    private ConstraintLayout finishButton;
    private ConstraintLayout startButton;
    private ImageView finishPointer;
    private ImageView startPointer;
    private TextView startName;
    private TextView finishName;
    /**
     * When true, updateColors paints both sides in the gray, dimmed style; false selects the red
     * style. Defaults to false.
     */
    private boolean segmentLimit;
    /**
     * Stays false until the constructor finishes. The updateColors call made from bindViews during
     * construction therefore returns early, and the first look comes from the inflated layout
     * until setSegmentLimit runs.
     */
    private boolean ready;

    public LyricSelectionView(@NonNull Context context) {
        this(context, null);
    }

    public LyricSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        ready = true;
    }

    /**
     * 颜色更新
     */
    private void updateColors() {
        if (!ready) {
            return;
        }
        if (segmentLimit) {
            startPointer.setImageResource(R.drawable.ui_videomusiclibrary_icon_startgray_nor);
            finishPointer.setImageResource(R.drawable.ui_videomusiclibrary_icon_startgray_nor);
            startName.setTextColor(ResourceUtil.getColor(R.color.white_50));
            finishName.setTextColor(ResourceUtil.getColor(R.color.white_50));
        } else {
            startPointer.setImageResource(R.drawable.ui_videomusiclibrary_icon_startred_nor);
            finishPointer.setImageResource(R.drawable.ui_videomusiclibrary_icon_startred_nor);
            startName.setTextColor(ResourceUtil.getColor(R.color.gray_edeced));
            finishName.setTextColor(ResourceUtil.getColor(R.color.gray_edeced));
        }
    }

    private void initView(Context context) {
        // Attaches the inflated layout to this view so that findViewById in bindViews can reach
        // its children.
        LayoutInflater.from(context).inflate(R.layout.record_prepare_lyric_selection, this, true);
        bindViews();
    }

    private void bindViews() {
        startButton = findViewById(R.id.cl_svideo_lyric_start);
        startPointer = findViewById(R.id.iv_svideo_lyric_pointer_start);
        startName = findViewById(R.id.tv_record_prepare_start_name);
        finishButton = findViewById(R.id.cl_svideo_lyric_finish);
        finishPointer = findViewById(R.id.iv_svideo_lyric_pointer_finish);
        finishName = findViewById(R.id.tv_record_prepare_end_name);
        updateColors();
    }

    /**
     * Callers attach click or touch handling to the returned containers; this view sets none
     * itself.
     */
    public ConstraintLayout getFinishButton() {
        return finishButton;
    }

    public ConstraintLayout getStartButton() {
        return startButton;
    }

    public void setSegmentLimit(boolean segmentLimit) {
        this.segmentLimit = segmentLimit;
        updateColors();
    }
}
