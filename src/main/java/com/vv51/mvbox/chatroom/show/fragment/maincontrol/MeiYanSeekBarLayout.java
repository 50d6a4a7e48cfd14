/*
 * Wraps a SeekBar with a name label and a progress label that is shown only while dragging and
 * slides to sit over the thumb. Each progress change repositions and updates the label, then
 * forwards the change to a BeautySeekBarListener together with the caller-set beautyType, so one
 * listener can serve several bars. Touch start and stop show and hide the label and are forwarded
 * the same way. When needSaveInstance is set, progress is saved in a Bundle that wraps the parent
 * state, and restoring it is deferred with post.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.vv51.mvbox.R;

import logging.Logger;

/**
 * 美颜控制SeekBar，拖动时显示跟随滑块的进度文字
 */
public class MeiYanSeekBarLayout extends RelativeLayout {
    private Logger log = Logger.createLogger(getClass());

    //保存组件值
    private boolean needSaveInstance; //需要保存进长
    private TextView valueText; //进度文字
    private TextView describeText; //SeekBar的名字
    private SeekBar seekBar; //进度条

    /**
     * Taken from the label's layout leftMargin at init and added to every computed margin.
     */
    private int textMarginOffset = 0; // TextView位置偏移量
    /**
     * Passed unchanged to every listener callback; 0 until setBeautyType is called.
     */
    private int beautyType; // 美型类型
    private BeautySeekBarListener listener;

    public MeiYanSeekBarLayout(Context context) {
        super(context);
        initView(context);
    }

    public MeiYanSeekBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MeiYanSeekBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }
    /**
     * 设置TextView的左边距，目的：跟着SeekBar的Thumb 移动
     * @param  progress  TextView要动到哪个进度值
     * */
    private void setMarginLeftForTextView(int progress) {
        if (seekBar == null || valueText == null)
            return;
        RelativeLayout.LayoutParams valueLayoutParams = (RelativeLayout.LayoutParams) valueText.getLayoutParams();
        // Track width without padding. Example: width 300 with padding 20 on each side gives 260;
        // at max 100 and progress 50 the thumb sits at 130. With a 40px label and offset 0, the
        // margin is 130 + 20 - 20 = 130.
        int SeekBarValidWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        float circle = (float)progress / seekBar.getMax() * SeekBarValidWidth;
        valueLayoutParams.leftMargin = (int)circle;
        valueLayoutParams.leftMargin += seekBar.getPaddingRight() - valueText.getWidth() / 2+textMarginOffset;
        // Label shows the raw progress number, e.g. "50".
        setProcessText(progress + "");
        valueText.setLayoutParams(valueLayoutParams);
    }

    private void setProcessText(String text) {
        valueText.setText(text);
    }

    /**
     * 初始化布局和进度条监听
     *
     * @param context 上下文
     */
    public void initView(Context context) {
        inflate(context, R.layout.k_view_mic_meiyan_set, this);

        seekBar = (SeekBar) findViewById(R.id.seek_bar_relative_layout_seek_bar);
        valueText = (TextView) findViewById(R.id.seek_bar_relative_layout_text_view);
        describeText = (TextView) findViewById(R.id.seek_bar_relative_layout_describe);
        valueText.setVisibility(INVISIBLE);
        //TextView位置偏移量
        textMarginOffset = ((RelativeLayout.LayoutParams) valueText.getLayoutParams()).leftMargin;

        if (seekBar == null || valueText == null)
            return;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for programmatic setProgress (fromUser false), so the label moves even
                // while hidden.
                setMarginLeftForTextView(progress);
                if (listener != null) {
                    listener.onProgressChanged2(seekBar, progress, fromUser, beautyType);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTracking(seekBar, beautyType);
                }
                // The label is visible only between touch start and touch stop.
                valueText.setVisibility(VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTracking(seekBar, beautyType);
                }
                valueText.setVisibility(View.INVISIBLE);
            }
        });
    }

    public int getProcess() {
        if (seekBar != null) {
            return seekBar.getProgress();
        }
        return 0;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; the parent state is unwrapped and
        // handed to super first.
        Parcelable data = ((Bundle) state).getParcelable("super_data");
        // getInt yields 0 when the key is absent, so the containsKey check below decides whether
        // to use it.
        final int process = ((Bundle) state).getInt("save_data");
        super.onRestoreInstanceState(data);
        if (!((Bundle) state).containsKey("save_data"))
            return;
        // Applied later through the view's message queue rather than during the restore call
        // itself.
        this.post(new Runnable() {
            @Override
            public void run() {
                setProgress(process);
            }
        });
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        // Without the flag the bundle holds only the parent state, and restore skips setProgress.
        if (needSaveInstance)
            bundle.putInt("save_data", getProcess());
        return bundle;
    }

    public void setBeautyType(int beautyType) {
        this.beautyType = beautyType;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
    }

    public void setMax(int max) {
        if (seekBar != null) {
            seekBar.setMax(max);
        }
    }

    public void setNameText(String nameText) {
        if (describeText != null) {
            describeText.setText(nameText);
        }
    }

    public void setNeedSaveInstance(boolean needSaveInstance) {
        this.needSaveInstance = needSaveInstance;
    }

    public void setOnSeekBarChangeListener(BeautySeekBarListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    public void setTextColor(@ColorRes int colorRes) {
        // The same color goes to both the name and the value labels.
        describeText.setTextColor(getContext().getResources().getColor(colorRes));
        valueText.setTextColor(getContext().getResources().getColor(colorRes));
    }

    /**
     * Each callback carries the beautyType so the receiver can tell which bar changed.
     */
    public interface BeautySeekBarListener {
        void onStopTracking(SeekBar seekBar, int type);

        void onStartTracking(SeekBar seekBar, int type);

        void onProgressChanged2(SeekBar seekBar, int progress, boolean fromUser, int type);
    }
}
