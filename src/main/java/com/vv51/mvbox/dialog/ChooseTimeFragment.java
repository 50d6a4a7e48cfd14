/*
 * Shows a bottom-sheet picker with a year wheel and a month wheel and reports the chosen pair to
 * an OnSelectDateListener. newInstance stores the initial year and month in the arguments;
 * onViewCreated builds the wheels in initView, restores that selection, and then wires listeners
 * in setup. The year range always runs between 2019 and the device's current year. Tapping either
 * button dismisses the sheet, but only the complete button, with a listener set, reports the
 * selection. onStart widens the dialog to the full display width and stops the sheet from being
 * dragged away.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.selfview.wheelpicker.MonthWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.NumericWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

import java.util.Calendar;

public class ChooseTimeFragment extends BaseBottomSheetDialogFragment {
    private Logger log = Logger.create(getClass());
    private final int VISIBLE_NUMBER = 5;//滚轮一行显示的个数
    private int mMinYear;
    private int mMaxYear;
    private TextView mCancelTv;
    private TextView mCompleteTv;
    private WheelView mWVvMonth;
    private WheelView mWVYear;
    private OnSelectDateListener mOnSelectDateListener;

    private NumericWheelAdapter mYearAdapter;
    private MonthWheelAdapter mMonthAdapter;

    /**
     * Argument keys written by newInstance and read back by getLastSelectYear and
     * getLastSelectMonth.
     */
    private static final String YEAR = "current_year";
    private static final String MONTH = "current_month";

    public void setOnSelectTimeCompleteListener(OnSelectDateListener listener) {
        mOnSelectDateListener = listener;
    }

    public ChooseTimeFragment() {

    }

    /**
     * 用于获取最后选择的月份
     *
     * @return 返回选择的月份
     */
    private int getLastSelectMonth() {
        // Requires non-null arguments; initView checks this before calling. Clamps to 0..12, the
        // same range the month adapter is built with, so 15 becomes 12 and -3 becomes 0.
        int month = getArguments().getInt(MONTH, 0);
        if (month < 0) {
            return 0;
        } else if (month > 12) {
            return 12;
        }
        return month;
    }

    /**
     * 用于获取最后选择的年份的下标，超出范围时返回0
     */
    private int getLastSelectYear() {
        // Depends on mMinYear, mMaxYear and mYearAdapter, so initView must set all three before
        // calling this. With a 2019..2024 range, a stored 2021 is turned into a wheel index by the
        // adapter, while 2015 falls back to index 0, the earliest year.
        int year = getArguments().getInt(YEAR, 0);
        if (year <= mMaxYear && year >= mMinYear) {
            return mYearAdapter.getIndex(year);
        }
        return 0;
    }

    /**
     * 获取最大的年份
     */
    private int getMaxYear() {
        // Together with getMinYear, this keeps both 2019 and the current year in range. If the
        // device clock reads a year before 2019, that year becomes the minimum and 2019 the
        // maximum.
        return Math.max(2019, getSystemYear());
    }

    /**
     * 获取最小的年份
     */
    private int getMinYear() {
        return Math.min(2019, getSystemYear());
    }

    /**
     * 返回选择的月份
     *
     * @param index 当前月份的下标
     */
    private int getSelectMonth(int index) {
        return mMonthAdapter.getCurMonth(index);
    }

    /**
     * Maps a wheel index back to a year by adding it to the adapter's minimum value. If that
     * minimum is 2019, index 2 gives 2021, and a negative index is treated as 0.
     */
    private int getSelectYear(int index) {
        if (index < 0)
            index = 0;
        return mYearAdapter.getMinValue() + index;
    }

    /**
     * 获取手机当前系统的年份
     */
    private int getSystemYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    private void initView(View view) {
        mCancelTv = (TextView) view.findViewById(R.id.tv_red_package_record_choose_time_cancel);
        mCompleteTv = (TextView) view.findViewById(R.id.tv_red_package_record_choose_time_complete);
        mWVYear = (WheelView) view.findViewById(R.id.wv_red_package_record_choose_time_year);
        mWVvMonth = (WheelView) view.findViewById(R.id.wv_red_package_record_choose_time_month);

        mWVYear.setVisibleItems(VISIBLE_NUMBER);
        mWVvMonth.setVisibleItems(VISIBLE_NUMBER);
        mWVYear.setTextSize(DensityUtil2.spToPx(VVApplication.getApplicationLike(), 15));
        mWVvMonth.setTextSize(DensityUtil2.spToPx(VVApplication.getApplicationLike(), 15));

        // 年份范围取2019年与当前年份之间
        mMaxYear = getMaxYear();
        // Must run before the adapters are built and before getLastSelectYear, which compares the
        // stored year against these bounds.
        mMinYear = getMinYear();
        mYearAdapter = new NumericWheelAdapter(mMinYear, mMaxYear, ResourceUtil.getString(R.string.red_package_record_year));
        // The 0..12 bounds here match the clamp in getLastSelectMonth, so a restored month index
        // always fits the wheel.
        mMonthAdapter = new MonthWheelAdapter(0, 12, ResourceUtil.getString(R.string.red_package_record_month));
        mWVYear.setAdapter(mYearAdapter);
        mWVvMonth.setAdapter(mMonthAdapter);

        // Without arguments, both wheels start on their first item.
        if (getArguments() != null) {
            mWVYear.setCurrentItem(getLastSelectYear());
            mWVvMonth.setCurrentItem(getLastSelectMonth());
        } else {
            mWVYear.setCurrentItem(0);
            mWVvMonth.setCurrentItem(0);
        }
    }

    /**
     * 创建实例
     *
     * @param year
     * @param month
     */
    public static ChooseTimeFragment newInstance(int year, int month) {
        Bundle bundle = new Bundle();
        bundle.putInt(YEAR, year);
        bundle.putInt(MONTH, month);
        ChooseTimeFragment fragment = new ChooseTimeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 禁止下滑关闭dialog
     */
    private void setDialogDisableSlidingClose() {
        View view = getView();
        if (view != null) {
            // Deferred with post so the parent and its CoordinatorLayout params are read on a
            // later pass of the message queue. The casts assume the parent is a CoordinatorLayout
            // child with a BottomSheetBehavior. setHideable(false) stops a downward drag from
            // hiding the sheet.
            view.post(() -> {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setHideable(false);
                }
            });
        }
    }

    /**
     * 为控件添加点击事件
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both cancel and complete reach this listener. Only complete with a listener set
            // reports a date; the dismiss below runs for both, and dismissAllowingStateLoss also
            // works after the host's state has been saved.
            if (v.getId() == R.id.tv_red_package_record_choose_time_complete && mOnSelectDateListener != null) {
                int yearPosition = mWVYear.getCurrentItem();
                int monthPosition = mWVvMonth.getCurrentItem();
                mOnSelectDateListener.newSelectDate(getSelectYear(yearPosition), getSelectMonth(monthPosition));
            }
            dismissAllowingStateLoss();

        }
    };

    /**
     * Only logs the current indices and their mapped year and month; it does not change any state.
     */
    private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            final int yearIndex = mWVYear.getCurrentItem();
            final int monthIndex = mWVvMonth.getCurrentItem();

            log.info("yearIndex = " + yearIndex + " monthIndex = " + monthIndex + " year = " + getSelectYear(yearIndex)
                    + " month = " + getSelectMonth(monthIndex));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_redpackage_time, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the real display metrics so the dialog spans the full physical width; the height
        // stays as the window already has it.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        Window window = getDialog().getWindow();
        window.setLayout(dm.widthPixels, window.getAttributes().height);

        setDialogDisableSlidingClose();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // setup must follow initView, because it attaches listeners to the views and wheels that
        // initView looks up.
        setup();
    }

    /**
     * year is an actual year value, and month is whatever MonthWheelAdapter.getCurMonth returns
     * for the chosen index.
     */
    public interface OnSelectDateListener {
        void newSelectDate(int year, int month);
    }

    private void setup() {
        mCancelTv.setOnClickListener(mOnClickListener);
        mCompleteTv.setOnClickListener(mOnClickListener);
        mWVYear.addChangingListener(wheelListener);
        mWVvMonth.addChangingListener(wheelListener);
    }
}
