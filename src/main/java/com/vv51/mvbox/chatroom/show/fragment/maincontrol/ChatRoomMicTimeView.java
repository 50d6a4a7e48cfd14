/*
 * Shows a mic-time countdown as "m:ss" next to an icon, ticking down once per second on the main
 * looper. setCountdown stores the seconds and the tip flag, picks a style, renders the text and
 * schedules the first tick. The handler then decrements remainSeconds, re-renders through
 * updateTimeText and reschedules itself until zero. Ticks are only processed while attached, and
 * detaching drops pending ones; reattaching does not restart them, so setCountdown must be called
 * again. With the tip flag set, the view uses a bold warning style below 30 seconds and pops a tip
 * bubble on reaching exactly 30.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol;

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

public class ChatRoomMicTimeView extends LinearLayout {
    private Logger log = Logger.createLogger(getClass());
    private View container;
    private ImageView timePoint;
    private TextView timeText;
    private boolean attached = false;
    /**
     * -1 means no countdown has been set yet.
     */
    private int remainSeconds = -1;
    /**
     * Fixed message code for the per-second tick, so removeMessages can cancel only these
     * messages.
     */
    private final int tickMessageWhat = 1111;
    /**
     * Set by setCountdown; it gates both the warning style and the 30-second bubble.
     */
    private boolean showTip;
    // 每秒递减一次剩余时间，仅在附加到窗口时处理
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The message is consumed without rescheduling, so a tick that arrives after detach
            // ends the chain.
            if (!attached) {
                return true;
            }
            if (tickMessageWhat == msg.what) {
                // Clamped at 0: from 1 the value goes to 0, the text shows 0:00 and no further
                // tick is sent.
                remainSeconds = remainSeconds - 1;
                if (remainSeconds < 0) {
                    remainSeconds = 0;
                }
                updateTimeText();
                if (remainSeconds > 0) {
                    handler.sendEmptyMessageDelayed(tickMessageWhat, 1000);
                }
            }
            return true;
        }
    });

    public ChatRoomMicTimeView(Context context) {
        super(context);
        initView(context);
    }

    public ChatRoomMicTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatRoomMicTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.chat_kroom_mic_time, this);
        timePoint = findViewById(R.id.iv_kroom_mic_time_point);
        timeText = findViewById(R.id.tv_kroom_mic_time);
        container = findViewById(R.id.fl_container);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Drops every queued tick; the attached flag also covers a tick that is already being
        // dispatched.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    private void applyWarningStyle() {
        // 使用 warning 样式
        timeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //设置padding
        setPadding(ResourceUtil.getDimensionPixelSize(R.dimen.dp_12),0,0,0);
        DrawableUtils.setViewBackground(getContext(), container, R.drawable.shape_8_33ffffff);
    }

    private void applyNormalStyle() {
        timeText.setTextColor(ResourceUtil.getColor(R.color.white));
        timeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        DrawableUtils.setImageResource(getContext(), timePoint, R.drawable.ui_chatroom_chatroom_icon_countdown_nor);
        container.setBackgroundColor(ResourceUtil.getColor(android.R.color.transparent));
        //设置padding
        setPadding(ResourceUtil.getDimensionPixelSize(R.dimen.dp_7),0,0,0);
    }

    private void showTipBubble() {
        TipPopupWindow tipPopup = new TipPopupWindow.TipPopupBuilder(getContext(), null)
                .setContentLayout(R.layout.item_kroom_mic_time_tip)
                .setShowDirection(1)
                .setArrowGravity(3)
                .setWidthDp(108)
                .setHeightDp(40).build();
        // The negative y offset is the measured height plus 44dp, which places the bubble above
        // the container. For example, with a 60px container at density 2, 44dp is 88px and the
        // offset is -148.
        tipPopup.showAtAnchor(container, 0, -container.getMeasuredHeight() - DensityUtil.dip2px(getContext(), 44.0f));
    }

    private void updateTimeText() {
        if(remainSeconds<0){
            remainSeconds=0;
        }
        // Example: 95 seconds gives minutes 1 and seconds 35, shown as "1:35".
        int minutes = remainSeconds / 60;
        int seconds = remainSeconds - minutes * 60;
        // Fires only when the value is exactly 30, either on a tick or when setCountdown(30, true)
        // renders at once. A countdown started below 30 never shows the bubble.
        if (remainSeconds == 30 && showTip) {
            applyWarningStyle();
            showTipBubble();
        }
        timeText.setText(StringFormatUtil.format("%d:%02d", minutes, seconds));
    }

    public void setCountdown(int second, boolean showTip) {
        remainSeconds = second;
        this.showTip = showTip;
        // Starting below 30 with the tip flag goes straight to warning style; 30 or more starts in
        // normal style.
        if(second < 30 && showTip){
            applyWarningStyle();
        }else{
            applyNormalStyle();
        }
        if (second >= 0) {
            updateTimeText();
            // Removing before sending keeps a single tick chain when setCountdown is called again
            // mid-countdown.
            handler.removeMessages(tickMessageWhat);
            handler.sendEmptyMessageDelayed(tickMessageWhat, 1000);
        }
        // A negative value stops ticking and shows the default string; remainSeconds stays
        // negative here.
        if (second < 0) {
            handler.removeMessages(tickMessageWhat);
            timeText.setText(R.string.k_mic_time_def);
        }
    }
}
