/*
 * Animates a cycle of one, two and three dots in a TextView, one step every 100 ms on the main
 * looper. show() resets the count and starts the cycle. Each tick rebuilds the text and schedules
 * the next tick. The loop ends once the view is no longer VISIBLE or when it is detached, so
 * show() must be called again to restart it.
 */
package com.vv51.mvbox.society.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.SHandler;

// 语音转文字加载view
public class ChatSpeechToTextLoadingView extends TextView {

    private int dotCount = 0; // 点的总数
    private int maxDots = 3; // 点的上限
    private int intervalMs = 100; // ms
    private String dotText = "·";

    private final SHandler handler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A hidden view drops the tick without scheduling another, which ends the loop
                    // for good.
                    if (!isVisibleNow()) {
                        return true;
                    }
                    advanceDots();
                    return true;
                default:
                    return false;
            }
        }

        private void advanceDots() {
            dotCount++;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < dotCount; i++) {
                stringBuilder.append(dotText);
            }
            setText(stringBuilder.toString());
            // Trace: counts 1, 2 and 3 produce one, two and three dots. After 3 the count resets
            // to 0, so the following tick shows one dot again.
            handler.sendEmptyMessageDelayed(0, intervalMs);
            if (dotCount >= maxDots) {
                dotCount = 0;
            }
        }
    });

    public ChatSpeechToTextLoadingView(Context context) {
        super(context);
        initView();
    }

    public ChatSpeechToTextLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // Reserves the width of the widest state: 3 dots at 17 dp each, 51 dp.
        int minWidth = maxDots * 17;
        setMinWidth(DensityUtil2.dp(VVApplication.getApplicationLike().getApplication(), minWidth));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setTextColor(ResourceUtil.getColor(R.color.color_191919));
    }

    private boolean isVisibleNow() {
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void show(){
        // Stops any running cycle before starting again from zero.
        stopAnimation();
        setVisibility(View.VISIBLE);
        dotCount = 0;
        handler.sendEmptyMessage(0);
    }

    private void stopAnimation(){
        handler.clear();
    }
}
