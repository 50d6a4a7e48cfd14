/*
 * Shows a dialog-styled screen with three wheels for year, month and day and returns the chosen
 * date to the caller. Wheels hold indexes rather than values: year index 0 is 1900, month index 0
 * is January, day index 0 is the 1st. initViews positions them at today's date, setup then wires
 * the buttons and change listeners, and each year or month change rebuilds the day wheel so it
 * offers only the days that month has. Confirm puts the date in the result intent as strings and
 * finishes; cancel finishes with no result set.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.wheelpicker.NumericWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelScrollListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.DrawableUtils;
import logging.Logger;

import java.util.Calendar;

public class DatePickerDialogActivity extends BaseFragmentActivity {
    private Logger log = Logger.getLogger(getClass());
    /**
     * Used as the result code passed to setResult on confirm.
     */
    private final int BIRTHDAY_REQUEST = 1100;

    private WheelView m_Year;
    private WheelView m_Month;
    private WheelView m_Day;
    private Button m_btnConfirm, m_btnCancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of rebuilding the dialog.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.dialog_set_birthday);
        initViews();
        setup();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        m_btnConfirm = (Button) findViewById(R.id.my_set_birthday_confirm);
        m_btnCancel = (Button) findViewById(R.id.my_set_birthday_cancel);
        DrawableUtils.setBackgroundRes(this, m_btnConfirm, R.drawable.bt_confirm_delete_dialog);
        DrawableUtils.setBackgroundRes(this, m_btnCancel, R.drawable.bt_confirm_delete_dialog);

        m_Year = (WheelView) findViewById(R.id.wv_my_birthday_year);
        m_Year.setAdapter(new NumericWheelAdapter(1900, 2100));// 设置"年"适配器

        m_Month = (WheelView) findViewById(R.id.wv_my_birthday_month);
        m_Month.setAdapter(new NumericWheelAdapter(1, 12));
        m_Month.setCyclic(true);// 可循环滚动

        m_Day = (WheelView) findViewById(R.id.wv_my_birthday_day);
        m_Day.setAdapter(new NumericWheelAdapter(1, 31));
        m_Day.setCyclic(true);

        // Set the current date by default
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Wheel items are indexes, for example 2024 becomes 124; Calendar.MONTH is already
        // 0-based, and the day is shifted down by one.
        m_Year.setCurrentItem(currentYear - 1900);
        m_Month.setCurrentItem(currentMonth);
        m_Day.setCurrentItem(currentDay - 1);
        // Sizes the day wheel to the current month before the user touches anything.
        updateDays();

        m_Year.addScrollingListener(scrollListener);
        m_Month.addScrollingListener(scrollListener);
        m_Day.addScrollingListener(scrollListener);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 1 is used so setting the date never rolls into the next month; clear() drops the
        // time fields so only year and month decide the maximum.
        c.set(1900 + m_Year.getCurrentItem(), m_Month.getCurrentItem(), 1);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // setAdapter resets the wheel to its first item, so the picked day is kept, capped to
        // the month's last day.
        int day = m_Day.getCurrentItem();
        m_Day.setAdapter(new NumericWheelAdapter(1, maxDay));
        // For example day 31 (index 30) after switching to February 2023: maxDay is 28, so the
        // index becomes min(30, 27) = 27, the 28th.
        m_Day.setCurrentItem(Math.min(day, maxDay - 1));
    }

    OnWheelChangedListener wheelListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Only year and month changes alter how many days the month has, so day changes skip
            // the rebuild.
            if (wheel != m_Day) {
                updateDays();
            }
            int year = m_Year.getCurrentItem();
            int month = m_Month.getCurrentItem();
            int day = m_Day.getCurrentItem();
            log.debugf("dateActivity year = %d month = %d day = %d ",
                    1900 + year, 1 + month, 1 + day);
        }
    };

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
        }

    };

    /**
     * 判断触摸点是否在窗口范围之外
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        log.error("isOutOfBounds");
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Touches within the system window touch slop beyond the edges still count as inside; with
        // a slop of 16 px, x = -20 is outside while x = -10 is not.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An outside DOWN is consumed here, so the base Activity handling, which can close a
        // dialog-styled activity on an outside touch, never receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setup() {
        m_btnConfirm.setOnClickListener(clickListener);
        m_btnCancel.setOnClickListener(clickListener);

        // The change listeners are added only after initViews has placed the wheels, so that
        // initial placement does not reach wheelListener.
        m_Year.addChangingListener(wheelListener);
        m_Month.addChangingListener(wheelListener);
        m_Day.addChangingListener(wheelListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.my_set_birthday_confirm) {
                Intent it = new Intent();
                // All three values are strings; year is the full year, month is the wheel index (0
                // for January) and day is the day of the month, for example "2024", "2", "15" for
                // March 15, 2024.
                it.putExtra("year", "" + (1900 + m_Year.getCurrentItem()));
                it.putExtra("month", "" + m_Month.getCurrentItem());
                it.putExtra("day", "" + (1 + m_Day.getCurrentItem()));
                setResult(BIRTHDAY_REQUEST, it);
                finish();
            } else if (id == R.id.my_set_birthday_cancel) {
                finish();
            }
        }
    };

    @Override
    public String pageName() {
        return "dialog";
    }
}
