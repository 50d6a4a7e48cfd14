/*
 * A Button that shows a "continue send" countdown. startContinueSend hides the presenter's send
 * button and starts a 2100 ms timer ticking every 100 ms. Each tick writes the remaining count
 * into the button text. When the timer finishes it clears the text and asks the presenter to show
 * the send button again and hide this control. Calling startContinueSend again cancels and
 * restarts the same timer, so the countdown begins again from the full duration.
 */
package com.vv51.mvbox.chatroom.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.chatroom.show.roomgift.RoomGiftPresenter;

/**
 * 合并打赏倒计时控件
 */
@SuppressLint("AppCompatCustomView")
public class ContinueSendButton extends Button
{
	// CountDownTimer 触发间隔
	private long tickInterval = 100;
	// 持续倒计时间
	private long millisInFuture = 2100;

	/**
	 * Created lazily on the first startContinueSend and reused after that; it keeps the duration
	 * it was built with, so setMillisInFuture only affects a timer not yet created.
	 */
	private SendCountDownTimer countDownTimer;

	/**
	 * Set true on every tick and false on finish; setRun can overwrite it between ticks.
	 */
	private boolean running;

	private Paint paint;

	private RoomGiftPresenter presenter;


	public ContinueSendButton(Context context)
	{
		super(context);
		initPaint(context);
	}

	public ContinueSendButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint(context);
	}

	public ContinueSendButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaint(context);
	}

	/**
	 * Does nothing until setPresenter has been called.
	 */
	private void restoreSendButton()
	{
		if (presenter != null)
		{
			presenter.showSendBtn();
			presenter.hideContinueSend();
		}
	}

	private void initPaint(Context context)
	{
		paint = new Paint();
	}

	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
	}


	public void startContinueSend()
	{
		if (countDownTimer == null)
		{
			countDownTimer = new SendCountDownTimer(millisInFuture, tickInterval);
		}
		// Cancelling first makes a repeated call restart the countdown from the full duration
		// instead of overlapping runs.
		countDownTimer.cancel();
		countDownTimer.start();

		if (presenter != null)
		{
			presenter.hideSendBtn();
		}
	}

	public long getMillisInFuture()
	{
		return millisInFuture;
	}

	public void setMillisInFuture(long millisInFuture)
	{
		this.millisInFuture = millisInFuture;
	}

	public void setPresenter(RoomGiftPresenter presenter)
	{
		this.presenter = presenter;
	}

	public void setRun(boolean running)
	{
		this.running = running;
	}


	class SendCountDownTimer extends CountDownTimer
	{
		/**
		 * CountDownTimer
		 *
		 * @param millisInFuture
		 *            总的计时时长
		 * @param countDownInterval
		 *            触发时间间隔
		 */
		public SendCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			running = false;
			ContinueSendButton.this.setText("");
			restoreSendButton();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			running = true;
			// The count is integer-divided: 2100 ms remaining / 100 / 2 = 10, 1050 ms gives 5, and
			// anything under 200 ms gives 0.
			ContinueSendButton.this.setText(StringFormatUtil.format(getContext().getString(R.string.room_gift_continue_send), (int)(millisUntilFinished / tickInterval / 2)));
		}

	}

}
