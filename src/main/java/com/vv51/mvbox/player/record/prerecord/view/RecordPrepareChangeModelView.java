/*
 * Presents two text options side by side as a toggle, keeping the choice in the options' selected
 * state rather than in a separate field. A tap, or setDefaultPositionAndCallback, clears both
 * options, selects one and reports its position (0 or 1) to the SelectedChangeListener together
 * with the caller-set selectType. setDefaultPosition changes the selection without notifying.
 * setModeVisibility can hide the whole control or one option, which forces the visible option
 * selected, and resizes the control to fit.
 */
package com.vv51.mvbox.player.record.prerecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * 两个选项的切换控件
 */
public class RecordPrepareChangeModelView extends LinearLayout implements View.OnClickListener {

    /**
     * Passed back unchanged as the first argument of every onSelectedChanged call; defaults to 0.
     */
    private int selectType;
    private TextView firstOption;
    private TextView secondOption;
    private SelectedChangeListener selectedChangeListener;

    public RecordPrepareChangeModelView(Context context) {
        this(context, null,0);
    }

    public RecordPrepareChangeModelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordPrepareChangeModelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void notifySelected(int position) {
        if (null != selectedChangeListener) {
            selectedChangeListener.onSelectedChanged(selectType, position);
        }
    }

    private void applyWidth(float width) {
        // Casts to ConstraintLayout.LayoutParams, so this view must already sit in a
        // ConstraintLayout with its params set before setModeVisibility is called. The float width
        // is truncated, e.g. 100.7 px becomes 100.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.width = (int) width;
        setLayoutParams(params);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_record_prepare_change_model, this, true);
        setOrientation(HORIZONTAL);
        // Relies on the inflated layout making the two option TextViews children 0 and 1 of this
        // view.
        firstOption = (TextView) getChildAt(0);
        secondOption = (TextView) getChildAt(1);
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
    }

    private void clearSelection() {
        firstOption.setSelected(false);
        secondOption.setSelected(false);
    }

    /**
     * 设置控件的显示隐藏
     *
     * @param type 显示类型，-1 隐藏整个控件，1 只显示第一个选项，2 只显示第二个选项，其他显示全部
     */
    public void setModeVisibility(int type) {
        // Case -1 only hides the control and leaves the options and selection as they were. The
        // default branch shows both options at the wider width without changing the selection or
        // notifying.
        switch (type) {
            case -1:
                setVisibility(GONE);
                break;
            // Hiding the first option forces the second to be selected and notifies the listener
            // with position 1; case 1 below does the same for the first option with position 0.
            case 2:
                firstOption.setVisibility(GONE);
                secondOption.setVisibility(VISIBLE);
                setDefaultPositionAndCallback(1);
                applyWidth(ResourceUtil.getDimension(R.dimen.dp_50));
                break;
            case 1:
                firstOption.setVisibility(VISIBLE);
                secondOption.setVisibility(GONE);
                setDefaultPositionAndCallback(0);
                applyWidth(ResourceUtil.getDimension(R.dimen.dp_50));
                break;
            default:
                firstOption.setVisibility(VISIBLE);
                secondOption.setVisibility(VISIBLE);
                applyWidth(ResourceUtil.getDimension(R.dimen.dp_100));
                break;
        }
    }

    /**
     * @return 当前选择的位置
     */
    public int getSelectedPosition() {
        // Reports 1 whenever the first option is not selected, including before any selection has
        // been made.
        if (firstOption.isSelected()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Repeat taps that DensityUtil reports as too fast are dropped before the selection is
        // touched, so no callback fires for them.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        // Tapping the already selected option still clears and reselects it and notifies the
        // listener again.
        clearSelection();
        if (v == firstOption) {
            firstOption.setSelected(true);
            notifySelected(0);
        } else if (v == secondOption) {
            secondOption.setSelected(true);
            notifySelected(1);
        }
    }

    /**
     * 设置默认的位置
     *
     * @param position 位置
     */
    public void setDefaultPosition(int position) {
        clearSelection();
        // Only 0 picks the first option; any other value, e.g. 5 or -1, selects the second.
        if (position == 0) {
            firstOption.setSelected(true);
        } else {
            secondOption.setSelected(true);
        }
    }

    /**
     * 设置默认的位置并且回调
     *
     * @param position 位置
     */
    public void setDefaultPositionAndCallback(int position) {
        setDefaultPosition(position);
        notifySelected(position);
    }

    /**
     * 设置选择的类型
     *
     * @param selectType 选择的类型
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setSelectedChangeListener(SelectedChangeListener selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    public interface SelectedChangeListener {
        /**
         * 当选择发生改变时
         *
         * @param type  类型
         * @param which 位置
         */
        void onSelectedChanged(int type, int which);
    }

}
