/*
 * Shows a minutes:seconds countdown that ticks down once per second and can switch to a
 * highlighted style near the end. resetCountDownTime is the entry point: it sets the remaining
 * seconds and the highlight option, picks the style, draws the time and starts a chain of
 * one-second messages on a main-looper Handler. For a negative time it shows a default text and
 * stops the chain instead. Each handled message decrements the count, redraws through
 * updateTimeToView and reschedules itself until zero. Attach state gates the chain: detaching
 * removes pending messages, and ticks arriving while not attached are dropped.
 */
package com.vv51.mvbox.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.selfview.TipPopupWindow;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

/**
 * k歌房麦倒计时时间
 */

public class KRoomMicTimeView extends LinearLayout {
    /**
     * Threshold in seconds: below it resetCountDownTime starts highlighted, and a count landing
     * exactly on it switches to highlight and shows the tip popup.
     */
    private static final int TIME_SHOW_LIGHT = 30; // 多久显示高亮模式

    private Logger log = Logger.getLogger(getClass());

    private ImageView mPointIv;
    private TextView mTvTime;
    private View mLayout;

    /**
     * Set by the attach callbacks and read by the handler so ticks stop while the view is
     * off-window.
     */
    private boolean mIsAdded = false;
    /**
     * Remaining seconds; -1 until resetCountDownTime is called.
     */
    private int mCountDownTime = -1;
    private boolean mNeedLight;//是否需要高亮显示
    private final int MSG_TIME_OUT = 1111;


    private void initView(Context context) {
        // Inflates into this layout, so the three views looked up below must exist in that layout
        // resource.
        View.inflate(context, R.layout.chat_kroom_mic_time, this);
        mPointIv = (ImageView) findViewById(R.id.iv_kroom_mic_time_point);
        mTvTime = (TextView) findViewById(R.id.tv_kroom_mic_time);
        mLayout = findViewById(R.id.fl_container);
    }

    public KRoomMicTimeView(Context context) {
        super(context);
        initView(context);
    }

    public KRoomMicTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KRoomMicTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public KRoomMicTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 显示高亮模式
     */
    private void showLight() {
        mTvTime.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
        mTvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        DrawableUtils.setImageDrawable(getContext(), mPointIv, R.drawable.ui_chatroom_chatroom_icon_countdown_dis);
        DrawableUtils.setBackgroundDrawable(getContext(), mLayout, R.drawable.shape_8_ffffff);
    }

    private void showNormal() {
        mTvTime.setTextColor(ResourceUtil.getColor(R.color.white));
        mTvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        DrawableUtils.setImageDrawable(getContext(), mPointIv, R.drawable.ui_chatroom_chatroom_icon_countdown_nor);
        mLayout.setBackgroundColor(ResourceUtil.getColor(android.R.color.transparent));
    }

    private void showTimeSign() {
        TipPopupWindow window = new TipPopupWindow.TipPopupBuilder(getContext(), null)
                .setContentLayout(R.layout.item_kroom_mic_time_tip)
                .setShowDirection(1)
                .setArrowGravity(3)
                .setWidthDp(108)
                .setHeightDp(40)
                .build();
        // Shifted upward by the anchor's measured height plus 44dp.
        window.showAtAnchor(mLayout, 0, -mLayout.getMeasuredHeight() - DensityUtil.dip2px(getContext(), 44.0F));
    }


    /**
     * 将时间更新到界面
     */
    private void updateTimeToView() {
        // Clamps negative counts so the text never shows a negative time.
        if (mCountDownTime < 0) {
            mCountDownTime = 0;
        }

        // Example: 125 seconds gives min 2 and sec 5, drawn as "2:05" by the format below.
        int min = mCountDownTime / 60;
        int sec = mCountDownTime - min * 60;

        // Only the exact value 30 triggers this, which a one-second countdown from above 30 always
        // passes through. A reset straight to 30 with needLight first takes showNormal (30 is not
        // below 30) and then lands here, so it still ends highlighted with the popup.
        if (mCountDownTime == TIME_SHOW_LIGHT && mNeedLight) {
            showLight();
            showTimeSign();
        }

        mTvTime.setText(StringFormatUtil.format("%d:%02d", min, sec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAdded = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        mIsAdded = false;
        // 去除所有消息
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void resetCountDownTime(int countDownTime, boolean needLight) {
        mCountDownTime = countDownTime;
        mNeedLight = needLight;
        // Below 30 seconds with needLight the view starts highlighted; otherwise it is set to the
        // normal style, which also undoes a highlight left from an earlier countdown.
        if (countDownTime < TIME_SHOW_LIGHT && mNeedLight) {
            showLight();
        } else {
            showNormal();
        }
        if (countDownTime >= 0) {
            updateTimeToView();
            // Removing before sending keeps a single chain: without it each reset would add
            // another pending tick and the count would drop more than once per second.
            mHandler.removeMessages(MSG_TIME_OUT);
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 1000);
        }

        // A negative time stops ticking and shows the default string instead of a number.
        if (countDownTime < 0) {
            mHandler.removeMessages(MSG_TIME_OUT);
            mTvTime.setText(R.string.k_mic_time_def);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning without rescheduling ends the chain; this also drops the first tick if
            // resetCountDownTime ran before the view was attached.
            if (!mIsAdded) {
                return true;
            }

            if (MSG_TIME_OUT == msg.what) {
                // Example: after a reset to 2, ticks show 0:01 and then 0:00, and at zero no
                // further message is sent.
                mCountDownTime--;
                if (mCountDownTime < 0) {
                    // 补0
                    mCountDownTime = 0;
                }

                updateTimeToView();

                if (mCountDownTime > 0) {
                    mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 1000);
                }

            }
            return true;
        }
    });


}
