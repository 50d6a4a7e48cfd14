/*
 * Runs a short countdown on a button after a gift is sent, and shows on its label how long the
 * user can keep sending. startCountdown builds one timer on first use, restarts it from the full
 * duration and asks the presenter to hide the send button. Each tick rewrites the label. When the
 * timer finishes it clears the label, and the presenter shows the send button again and hides the
 * continue-send view. Every presenter call is skipped while no presenter has been set.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.show.roomgift.GiftController;

@SuppressLint("AppCompatCustomView")
public class ContinueSendButton extends Button{
    private SendCountDownTimer countDownTimer;

    private boolean running;

    /**
     * The timer ticks every 100 ms for 2100 ms by default. Both values reach the timer only when
     * startCountdown first creates it, so a later setMillisInFuture does not change the length of
     * the existing timer.
     */
    private long countDownInterval = 100;
    private long millisInFuture = 2100;
    private GiftController presenter;

    public ContinueSendButton(Context context) {
        super(context);
        init(context);
    }

    public ContinueSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContinueSendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

    }

    private void restoreSendState(){
        if(presenter!=null){
            presenter.showSendBtn();
            presenter.hideContinueSend();
        }
    }

    public void startCountdown(){
        if(countDownTimer==null){
            countDownTimer = new SendCountDownTimer( millisInFuture,  countDownInterval);

        }
        // Cancelling before start means a repeat send restarts the countdown from the full
        // duration instead of leaving the old run going.
        countDownTimer.cancel();
        countDownTimer.start();

        if(presenter != null){
            presenter.hideSendBtn();
        }
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    class SendCountDownTimer extends CountDownTimer {



        public SendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Cleared here and set again on every tick, so it only stays true while the countdown
            // is active, unless setRun changes it.
            running = false;
            setText("");
            //恢复普通送礼状态
            restoreSendState();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            running = true;
            // Shows millisUntilFinished / interval / 2 with integer division. For example, 2000 ms
            // left gives 2000/100/2 = 10, so the label counts down from about 10 to 0.
            ContinueSendButton.this.setText(StringFormatUtil.format(getContext().getString(R.string.room_gift_continue_send),(int)(millisUntilFinished/countDownInterval/2)));
        }
    }

    public void setPresenter(GiftController presenter) {
        this.presenter = presenter;
    }

    public void setRun(boolean run) {
        this.running = run;
    }



    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

}
