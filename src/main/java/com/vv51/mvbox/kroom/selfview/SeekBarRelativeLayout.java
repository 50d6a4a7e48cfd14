/*
 * A RelativeLayout wrapping an inflated seek bar and a text label that shows the current progress
 * and slides horizontally to follow it. onFinishInflate looks up both children by id and installs
 * an internal listener. Each progress change first updates and repositions the label, then
 * forwards to the listener set from outside. The public methods act on the seek bar and do
 * nothing, or return 0, if it was not found.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.R;

/**
 * 滚动条
 */
public class SeekBarRelativeLayout extends RelativeLayout {
    private TextView progressLabel;
    private SeekBar seekBar;
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;

    //偏移量
    private int labelOffset = 0;

    public SeekBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes the seek bar and its label from the inflated children. Each progress change moves the
     * label and is then passed on to the listener set with setOnSeekBarChangeListener.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        seekBar = findViewById(R.id.seek_bar_relative_layout_seek_bar);
        progressLabel = findViewById(R.id.seek_bar_relative_layout_text_view);
        // Without a seek bar no listener is installed, so the label never moves and the external
        // listener is never called.
        if (seekBar == null) {
            return;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setMarginLeftForTextView(progress);
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * 设置标签的位置
     */
    private void setMarginLeftForTextView(int progress){
        if(seekBar == null || progressLabel == null){
            return;
        }
        // The cast to RelativeLayout.LayoutParams requires the label to be laid out by this
        // layout.
        LayoutParams params = (LayoutParams)progressLabel.getLayoutParams();

        // Progress is mapped onto the track width without padding. For example, width 300 with 20
        // padding on each side gives 260, and progress 50 of max 100 gives a margin of 130. Before
        // the seek bar is laid out its width is 0, so only the padding and label terms count.
        int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int leftMargin = (int) (((float)progress) / seekBar.getMax() * width);
        params.leftMargin = leftMargin;
        // Subtracting half the label width centers the label on the mapped point. With
        // paddingRight 20 and a 40-wide label, 130 + (20 - 20 + 0) stays 130.
        params.leftMargin = params.leftMargin + (seekBar.getPaddingRight() - progressLabel.getWidth() / 2 + labelOffset);
        String isShowNumStr = Integer.toString(progress);
        // The label shows the raw progress integer, for example "50".
        setText(isShowNumStr);
        progressLabel.setLayoutParams(params);
    }

    private void setText(String txt){
        progressLabel.setText(txt);
    }

    /**
     * 获取值
     */
    public int getProcess(){
        if(seekBar != null){
            return seekBar.getProgress();
        }

        return 0;
    }

    /**
     * super is not called, so only the seek bar is enabled or disabled; this layout's own enabled
     * state stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if(seekBar != null){
            seekBar.setEnabled(enabled);
        }
    }

    /**
     * 设置监听
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarChangeListener){
        // Stored here and called from the seek bar's own listener set in onFinishInflate.
        this.seekBarChangeListener = seekBarChangeListener;
    }

    /**
     * 改变进度
     */
    public void setProgress(int progress){
        // When the value changes, the seek bar reports it to the internal listener, so the label
        // moves and the external listener hears it too.
        if(seekBar != null){
            seekBar.setProgress(progress);
        }
    }
}
