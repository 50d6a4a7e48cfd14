package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The record dialog's pitch bar: a seek bar over the pitch steps either side of the song's key,
 * with the picked step shown as text above it; letting go reports the step to the callback.
 */
public class TextSeekBar extends LinearLayout {

    /** Steps either side of the key: the dialog keeps the pitch as 0..8 and shows it less 4. */
    private static final int PITCH_RANGE = 4;

    private final TextView mText;
    private final SeekBar mBar;
    private MusicPitchCallback mCallback;

    public interface MusicPitchCallback {
        void onSelectPitch(int pitch);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBar = new SeekBar(context);
        mBar.setMax(2 * PITCH_RANGE);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPitch();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mCallback != null) {
                    mCallback.onSelectPitch(getProgress());
                }
            }
        });
        setProgress(0);
    }

    public void setOnChangeListener(MusicPitchCallback callback) {
        mCallback = callback;
    }

    public void setProgress(int pitch) {
        mBar.setProgress(pitch + PITCH_RANGE);
        showPitch();
    }

    public int getProgress() {
        return mBar.getProgress() - PITCH_RANGE;
    }

    private void showPitch() {
        int pitch = getProgress();
        mText.setText(pitch > 0 ? "+" + pitch : String.valueOf(pitch));
    }
}
