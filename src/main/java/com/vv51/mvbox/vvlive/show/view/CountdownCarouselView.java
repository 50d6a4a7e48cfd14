/*
 * Counts down a number of seconds, alternating every few ticks between an mm:ss time label and a
 * fixed prompt label. On each switch the incoming label slides up from the bottom edge while the
 * outgoing one leaves through the top. start rejects non-positive input, calls stop to reset,
 * shows the view and starts a CountDownTimer whose onTick drives both the switching and the time
 * updates. Slide geometry is captured on the first switch and cleared by resetState, which runs on
 * stop and when the timer finishes, hiding the view.
 */
package com.vv51.mvbox.vvlive.show.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.Locale;

/**
 * 通过轮播文本进行计时
 *
 */
public class CountdownCarouselView extends FrameLayout {
    private final Logger logger = Logger.forClass(getClass());

    private final int tickInterval = 1000;
    private final int animationDuration = 300;
    /**
     * Ticks per switch. resetState sets tickCount to -1, so the first switch comes on the sixth
     * tick (-1 up to 5), and later ones come every fifth tick because a switch resets the count to
     * 0.
     */
    private final int switchTickCount = 5;

    private CountDownTimer countDownTimer;
    private String promptText;
    private int promptColor;
    private float promptTextSize;

    private int totalDuration = 30000;
    private int tickCount;
    private boolean showingPrimary;
    /**
     * group两个子view的y轴移动距离
     */
    private float translationOffset;
    /**
     * 初始时primaryTextview的top位置
     */
    private int primaryTop;
    /**
     * group高度
     */
    private int viewHeight;

    private TextView primaryTextView;
    private TextView secondaryTextView;

    public CountdownCarouselView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CountdownCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CountdownCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initTextViews() {
        primaryTextView = new TextView(getContext());
        secondaryTextView = new TextView(getContext());

        secondaryTextView.setText(promptText);
        primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, promptTextSize);
        secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, promptTextSize);
        primaryTextView.setTextColor(promptColor);
        secondaryTextView.setTextColor(promptColor);
        primaryTextView.setTypeface(Typeface.DEFAULT_BOLD);
        secondaryTextView.setTypeface(Typeface.DEFAULT_BOLD);
        primaryTextView.setIncludeFontPadding(false);
        secondaryTextView.setIncludeFontPadding(false);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(primaryTextView, params);
        addView(secondaryTextView, params);
    }

    /**
     * Attributes are read before initTextViews because the labels take their text, color and size
     * from these fields.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CountdownCarouselView, defStyle, 0);
        promptText = a.getString(
                R.styleable.CountdownCarouselView_promptText);
        if (TextUtils.isEmpty(promptText)) {
            promptText = getResources().getString(R.string.countdown_text);
        }

        promptColor = a.getColor(R.styleable.CountdownCarouselView_promptColor, getResources().getColor(R.color.white));
        promptTextSize = a.getDimension(R.styleable.CountdownCarouselView_promptTextSize, getResources().getDimension(R.dimen.live_hot_countdown));
        a.recycle();

        initTextViews();

        setVisibility(INVISIBLE);
    }

    private void showTextViews() {
        setVisibility(VISIBLE);
        primaryTextView.setVisibility(VISIBLE);
        // The prompt label stays hidden until animateChildren first makes it visible.
        secondaryTextView.setVisibility(INVISIBLE);
    }

    private void resetState() {
        // 重置到初始位置
        logger.warn("resetState: " + primaryTop + ", " + primaryTextView.getY());
        // Positions are restored only if a switch has captured geometry, and this must come before
        // primaryTop and viewHeight are zeroed below.
        if (viewHeight != 0) {
            primaryTextView.setY(primaryTop);
            secondaryTextView.setY(primaryTop);
        }
        tickCount = -1;
        showingPrimary = true;
        translationOffset = 0;
        primaryTop = 0;
        viewHeight = 0;
        countDownTimer = null;
        setVisibility(INVISIBLE);
        primaryTextView.setText(null);
    }

    private void startCountdown() {
        countDownTimer = new CountDownTimer(totalDuration, tickInterval) {

            @Override
            public void onTick(long l) {
                logger.debug("onTick: " + l);
                tickCount += 1;
                // The flag flips before animateChildren is called, so animateChildren knows which
                // label is coming in.
                if (tickCount == switchTickCount) {
                    tickCount = 0;
                    showingPrimary = !showingPrimary;
                    animateChildren();
                }

                // This is checked after the switch, so the tick that brings the time label back
                // also refreshes it. Example: l = 25400 gives 25 seconds, shown as 00:25.
                if (showingPrimary) {
                    setTimeText(l / 1000);
                }
            }

            @Override
            public void onFinish() {
                resetState();
            }

        };
        countDownTimer.start();
    }

    private void animateChildren() {
        if (viewHeight == 0) {
            viewHeight = getHeight();
            primaryTop = primaryTextView.getTop();
            // Example: a height of 60 and a top of 20 give an offset of 40, so the incoming label
            // moves from y 60 to 20 and the outgoing one moves from 20 to -20, above the view.
            translationOffset = viewHeight - primaryTop;
            secondaryTextView.setVisibility(VISIBLE);
        }

        // 重置初始位置
        if (showingPrimary) {
            // showingPrimary was already flipped, so true means the time label is incoming and
            // starts at the bottom edge while the prompt starts at the resting top.
            primaryTextView.setY(viewHeight);
            secondaryTextView.setY(primaryTop);
        } else {
            primaryTextView.setY(primaryTop);
            secondaryTextView.setY(viewHeight);
        }

        logger.debug("transformChildren: " + viewHeight + ", " + primaryTop + ", " + translationOffset + ", " + showingPrimary);

        primaryTextView.animate().translationYBy(-translationOffset).setDuration(animationDuration).start();
        secondaryTextView.animate().translationYBy(-translationOffset).setDuration(animationDuration).start();
    }

    private void setTimeText(long totalSeconds) {
        // Hours drop out through the modulo: 90 gives 01:30 and 3700 gives 01:40.
        long minute = totalSeconds % 3600 / 60;
        long second = totalSeconds % 60;
        String text = StringFormatUtil.formatWithLocale(Locale.getDefault(), "%02d:%02d", minute, second);
        logger.debug("setTimeText: " + totalSeconds);
        primaryTextView.setText(text);
    }

    /**
     * 停止计时
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resetState();
    }


    /**
     * 开始计时
     *
     * @param totalSeconds 总共的倒计时秒数
     */
    public void start(int totalSeconds) {
        // Invalid input is logged and leaves any running countdown untouched.
        if (totalSeconds <= 0) {
            logger.warn("start: parameter was wrong!");
            return;
        }

        // Cancels and resets any previous run, so start can be called again with a new duration.
        stop();

        totalDuration = totalSeconds * 1000;
        showTextViews();
        logger.debug("start: " + this + ", " + primaryTextView + ", " + secondaryTextView);
        // 开始倒计时
        startCountdown();
    }
}
