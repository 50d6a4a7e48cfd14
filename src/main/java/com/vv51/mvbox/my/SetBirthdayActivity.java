/*
 * Shows a dialog-sized screen with three wheels for year, month and day, preloaded from a
 * "birthday" extra or a default date, and returns the chosen date to the caller. initViews fills
 * the wheels and records today's date in maxYear, maxMonth and maxDay. The scroll listener uses
 * those values to pull a future date back to today and to trim the day to the length of the chosen
 * month. setup, which needs the views initViews has found, wires the buttons. On confirm with
 * network available, the hide-birthday choice is stored through NativeSongDao and the date is
 * returned with result code 1100.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import expression.ExpressionPresenterView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.HookCheckBox;
import com.vv51.mvbox.selfview.wheelpicker.NumericWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelScrollListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.Calendar;

import song.NativeSongDao;

import logging.Logger;


public class SetBirthdayActivity extends BaseFragmentActivity implements ExpressionPresenterView {
    private Logger logger = Logger.create(getClass());
    /**
     * 最小的年份
     **/
    private final int baseYear = 1900;
    /**
     * 默认的生日
     **/
    private final String defaultBirthday = "1994-1-1";
    /**
     * 确定按钮
     **/
    private Button confirmButton;
    /**
     * 取消按钮
     **/
    private Button cancelButton;
    /**
     * 记录屏幕的宽高
     **/
    private DisplayMetrics displayMetrics;
    /**
     * 年份滚轮
     **/
    private WheelView yearWheel;
    /**
     * 月份滚轮
     **/
    private WheelView monthWheel;
    /**
     * 日期滚轮
     **/
    private WheelView dayWheel;
    private final int yearViewId = 101;
    private final int monthViewId = 102;
    /**
     * Today's date, captured in initViews; maxMonth is zero-based as Calendar.MONTH returns it, so
     * it lines up with the month wheel index, while maxDay is the 1-based day of month.
     */
    private final int dayViewId = 103;
    /**
     * IstatusService
     **/
    private Status status;
    /**
     * birthday service
     **/
    private NativeSongDao birthdayService;
    /**
     * 记录最大的年份
     **/
    private int maxYear;
    /**
     * 记录最大的月份
     **/
    private int maxMonth;
    /**
     * 记录最大的日
     **/
    private int maxDay;

    /**
     * Stays null unless the caller passed a non-negative hideBirthdayFlag, and sendHookRequest
     * relies on that null check.
     */
    private HookCheckBox hookCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时直接关闭
        if (savedInstanceState != null) {
            // A recreated instance is closed instead of rebuilt, so none of the fields below are
            // set in that case.
            finish();
            return;
        }
        setContentView(R.layout.dialog_set_birthday);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 得到当前屏幕的宽和高
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // 调整dialog的大小,宽度等于屏幕宽度的80%
        lp.width = (int) (width * 0.8);
        // Only the width is changed: on a 1080-pixel-wide screen the window becomes 864 pixels
        // wide.
        getWindow().setAttributes(lp);

        status = getServiceProvider(Status.class);
        initViews();
        setup();
        // The DAO is created after setup, but it is only used from the click listener, which
        // cannot fire before onCreate returns.
        birthdayService = new NativeSongDao();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && isOutOfBounds(this, event)) {
            // Consuming a down event outside the window keeps super.onTouchEvent from handling it,
            // so the activity's default outside-touch handling does not run.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public String pageName() {
        return "mysetbirthday";
    }

    /**
     * 判断是否为闰年
     **/
    private boolean isLeapYear(int year) {
        // Century years must divide by 400: 2000 is leap, 1900 is not, and 1996 is leap because it
        // divides by 4 and not by 100.
        boolean isLeapYear = ((year % 100) != 0 && (year % 4) == 0) || ((year % 100) == 0 && (year % 400) == 0);
        return isLeapYear;
    }

    private void readHideBirthdayFlag(Intent intent) {

        short hideFlag = intent.getShortExtra("hideBirthdayFlag", (short) -1);
        logger.log("BUNDLE_KEY_HIDE_BIRTHDAY_FLAG :" + hideFlag);

        // The default of -1 means the caller sent no flag and the checkbox row stays hidden; 1
        // shows it checked and any other non-negative value shows it unchecked.
        if (hideFlag >= 0) {
            LinearLayout content = (LinearLayout) findViewById(R.id.ll_activity_register_hook_checkbox_container);
            content.setVisibility(View.VISIBLE);

            hookCheckBox = (HookCheckBox) findViewById(R.id.edit_birthday_hook_cb);
            hookCheckBox.setCheck(hideFlag == 1);
        }
    }

    /**
     * 年份不超过当前年份
     **/
    private void clampYear() {
        // A year wheel at 2100 is moved back to the current year; month and day are not checked
        // here.
        if ((this.yearWheel.getCurrentItem() + baseYear) >= maxYear) {
            this.yearWheel.setCurrentItem(maxYear - this.baseYear);
        }
    }

    /**
     * 控件的初始化, 例如年, 月, 日, 以及按钮事件
     **/
    private void initViews() {
        logger.log("initView");
        readHideBirthdayFlag(getIntent());

        /** 获取确定和取消按钮 **/
        confirmButton = (Button) findViewById(R.id.my_set_birthday_confirm);
        cancelButton = (Button) findViewById(R.id.my_set_birthday_cancel);
        /** 获取年,月和日滚轮并绑定数据适配器及默认显示值 **/
        yearWheel = (WheelView) findViewById(R.id.wv_my_birthday_year);
        // Wheel index equals year minus baseYear, so index 0 is 1900 and the default 1994 sits at
        // index 94.
        yearWheel.setAdapter(new NumericWheelAdapter(this.baseYear, 2100));
        monthWheel = (WheelView) findViewById(R.id.wv_my_birthday_month);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCyclic(true);
        dayWheel = (WheelView) findViewById(R.id.wv_my_birthday_day);
        dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        dayWheel.setCyclic(true);
        /** 显示数据 1. 默认显示上次设置的生日 2. 默认显示defaultBirthday **/
        String targetBirthday = getIntent().getStringExtra("birthday");
        // A missing or empty extra falls back to "1994-1-1".
        targetBirthday = StringUtils.isEmpty(targetBirthday) ? defaultBirthday : targetBirthday;
        /** 获取系统的当前日历信息 **/
        Calendar cal = Calendar.getInstance();
        // 记录当前的年份, 月份, 以及日期
        maxYear = cal.get(Calendar.YEAR);
        maxMonth = cal.get(Calendar.MONTH);
        maxDay = cal.get(Calendar.DATE);
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DATE);
        // 获取当前年份的显示
        String[] targetTimes = targetBirthday.split("-");
        // Only a value with exactly three dash-separated parts overrides today's date, which was
        // preset just above as the fallback.
        if (targetTimes.length == 3) {
            currentYear = Integer.valueOf(targetTimes[0]);
            currentMonth = Integer.valueOf(targetTimes[1]);
            currentDay = Integer.valueOf(targetTimes[2]);
        }
        yearWheel.setCurrentItem(currentYear - this.baseYear);
        monthWheel.setCurrentItem(currentMonth - 1);
        // Month and day extras are 1-based, so "1994-1-1" selects month index 0 and day index 0.
        dayWheel.setCurrentItem(currentDay - 1);
        /** 给年,月和日滚轮添加滚动监听器 **/
        yearWheel.addScrollingListener(scrollListener);
        monthWheel.addScrollingListener(scrollListener);
        dayWheel.addScrollingListener(scrollListener);
    }

    OnWheelChangedListener changeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int currentYear = yearWheel.getCurrentItem();
            int currentMonth = monthWheel.getCurrentItem();
            int currentDay = dayWheel.getCurrentItem();
            // Only logs the selection; all correction happens when scrolling finishes.
            logger.logFormat("year = %d,month = %d,day = %d", currentYear + baseYear, currentMonth + 1, currentDay + 1);
        }
    };

    /**
     * 滚动监听器
     **/
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // 记录当前的时间, 包括年，月，和日
            int currentYear = yearWheel.getCurrentItem();
            int currentMonth = monthWheel.getCurrentItem();
            int currentDay = dayWheel.getCurrentItem();
            // Indices are read before any correction. Month is only clamped when the year reaches
            // the current year, and day only when the month also reaches today's month. For
            // example, if today is June 15, a wheel on the current year, July 20 becomes June 15.
            if ((currentYear + baseYear) >= maxYear) {
                yearWheel.setCurrentItem(maxYear - baseYear);
                if (currentMonth >= maxMonth) {
                    monthWheel.setCurrentItem(maxMonth);
                    if (currentDay >= maxDay) {
                        dayWheel.setCurrentItem(maxDay - 1);
                    }
                }
            }
            // 获取系统的日历信息,(以当前年月为基准)
            Calendar calendar = Calendar.getInstance();
            // The day is set to 1 before year and month so a day such as 31 cannot push the
            // calendar into the next month before the month length is read.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, (yearWheel.getCurrentItem() + baseYear));
            calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
            // 该月的天数
            int maticDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            /** 如果是2月，则该月的等于28或29 */
            if (monthWheel.getCurrentItem() == 1 && (dayWheel.getCurrentItem() + 1) > 30) {
                if (isLeapYear(yearWheel.getCurrentItem() + baseYear)) {
                    dayWheel.setCurrentItem(28);
                } else {
                    dayWheel.setCurrentItem(27);
                }
            }
            // Covers every short month, for example April 31 with 30 days becomes index 29, and
            // February 29 in a common year becomes 28.
            if ((dayWheel.getCurrentItem() + 1) > maticDay) {
                dayWheel.setCurrentItem(maticDay - 1);
            }
        }
    };

    /**
     * 默认的点击事件
     **/
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Returns true only when the checkbox is present and unchecked. When the checkbox is
        // checked, hide flag 1 is stored and the method returns false. When the checkbox is
        // absent, nothing is stored and the method returns false.
        private boolean sendHookRequest() {
            if (hookCheckBox == null) {
                return false;
            }

            if (hookCheckBox.isCheck()) {
                logger.log("send request hide ");
                birthdayService.setBirthdayHideFlag((short) 1);
                return false;
            } else {
                logger.log("send request show");
                birthdayService.setBirthdayHideFlag((short) 0);
                return true;
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            /** 确定 **/
            if (id == R.id.my_set_birthday_confirm) {
                if (!status.isNetAvailable()) {
                    // Without network the dialog stays open and nothing is returned or stored.
                    ToastUtil2.showToast(SetBirthdayActivity.this, getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                } else {
                    boolean isShow = sendHookRequest();
                    // Only the year is clamped here; month and day keep whatever the scroll
                    // listener left.
                    clampYear();
                    Intent intent = new Intent();
                    intent.putExtra("isShow", isShow);
                    intent.putExtra("year", (yearWheel.getCurrentItem() + baseYear) + "");
                    // Month is sent as the zero-based wheel index, so January arrives as "0",
                    // unlike day, which is sent 1-based.
                    intent.putExtra("month", monthWheel.getCurrentItem() + "");
                    intent.putExtra("day", (dayWheel.getCurrentItem() + 1) + "");
                    // The constellation is computed from the same zero-based month and 1-based
                    // day.
                    intent.putExtra("constellation", StringUtils.getConstellation(monthWheel.getCurrentItem(), (dayWheel.getCurrentItem() + 1)));
                    setResult(1100, intent);
                    SetBirthdayActivity.this.finish();
                }
                /** 取消 **/
            } else if (id == R.id.my_set_birthday_cancel) {
                // Cancel finishes without setResult.
                SetBirthdayActivity.this.finish();
            }
        }
    };

    /**
     * 设置默认的点击事件
     **/
    private void setup() {
        logger.log("setup");
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        // The change listener only logs; validation stays in the scroll listener added in
        // initViews.
        yearWheel.addChangingListener(changeListener);
        monthWheel.addChangingListener(changeListener);
        dayWheel.addChangingListener(changeListener);
    }

    /**
     * 判断是否点击到别的地方
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        logger.log("isOutOfBounds");
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        // Coordinates are relative to the window, so a touch counts as outside only when it lies
        // more than the scaled window touch slop beyond the decor view's edges.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }
}
