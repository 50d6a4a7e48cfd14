/*
 * Drives a countdown on a gift button that starts when a send happens. startCountdown reuses a
 * single SendCountDownTimer: it cancels and restarts it, then asks the presenter to hide the send
 * button. Each tick rewrites the label from the room_gift_continue_send string using a count
 * derived from the remaining time. When the countdown finishes, the label is cleared and, if a
 * presenter is set, it shows the send button and hides the continue-send control. The running flag
 * is set on every tick, cleared at finish, and can be forced with setRun.
 */
package com.vv51.mvbox.kroom.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.show.roomgift.GiftContract;

@SuppressLint("AppCompatCustomView")
public class ContinueSendButton extends Button {
    /**
     * Milliseconds between ticks; also the divisor that turns remaining time into the displayed
     * count.
     */
    private long tickInterval = 100;
    /**
     * Default countdown length in milliseconds; with a 100 ms tick, the count starts at 10.
     */
    private long millisInFuture = 2100;
    private SendCountDownTimer sendTimer;
    private Paint paint;
    private boolean running;
    private GiftContract presenter;

    public ContinueSendButton(Context context) {
        super(context);
        initPaint(context);
    }

    private void restoreSendButton () {
        if (null != presenter) {
            presenter.showSendBtn();
            presenter.hideContinueSend();
        }
    }

    public ContinueSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ContinueSendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
    }

    class SendCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 毫秒
         *                          例如 countDownInterval=1000 表示每1000ms调用一次onTick()
         */
        public SendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            running = true;
            // Worked example: 2100 / 100 = 21, then 21 / 2 = 10 by integer division; at 1950 ms
            // the count is 19 / 2 = 9, so the number drops by about one every 200 ms.
            setText(StringFormatUtil.format(getContext().getString(R.string.room_gift_continue_send), (int)((millisUntilFinished / tickInterval) / 2)));
        }

        @Override
        public void onFinish() {
            running = false;
            setText("");
            // Returns the presenter to its normal state; this does nothing if no presenter has
            // been set.
            restoreSendButton();
        }
    }

    public void startCountdown() {
        if (sendTimer == null) {
            // The timer is built once, so it keeps the millisInFuture value from the first call;
            // setMillisInFuture calls made later do not change its length.
            sendTimer = new SendCountDownTimer(millisInFuture ,tickInterval);
        }
        // Cancelling before starting means each press restarts the countdown from the full
        // duration instead of continuing the old one.
        sendTimer.cancel();
        sendTimer.start();
        if (null != presenter) {
            presenter.hideSendBtn();
        }
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setPresenter(GiftContract presenter) {
        this.presenter = presenter;
    }

    public void setRun(boolean running) {
        this.running = running;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
