/*
 * Wraps a seek bar, a progress label that floats above the thumb and a name label, all found among
 * this layout's children, and forwards seek bar events to one outside listener. initViews looks up
 * the three views and installs an inner listener. Every progress change then passes through
 * dispatchProgressChanged, which moves the label before calling the outside listener. The label
 * shows while the user drags and otherwise follows alwaysShowProgressText. The current progress is
 * saved in a Bundle and applied again after restore.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.TextViewHelper;

public class RoomSeekBarRelativeLayout extends RelativeLayout {
    private TextView nameTextView;
    private TextView progressText;
    private SeekBar seekBar;
    private SeekBar.OnSeekBarChangeListener seekBarListener;

    /**
     * Read in initViews, at the end of each drag and in setProgress, so a change made after
     * initViews shows only from the next drag end or setProgress call.
     */
    private boolean alwaysShowProgressText;

    /**
     * Nothing in this class changes it, so it stays 0 and adds no offset.
     */
    private int textViewPaddingStart = 0;

    public RoomSeekBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyProgress(int progress) {
        setProgress(progress);
    }

    /**
     * Sets the label text before measuring it, so the width matches the new number. The margin is
     * the progress/max share of the track inside the paddings, plus paddingRight, minus half the
     * text width. Example: width 300, paddings 20, max 100, progress 50, text width 20 gives 260 *
     * 0.5 = 130, then 130 + 20 - 10 = 140.
     */
    private void setMarginLeftForTextView(int progress) {
        if (null == seekBar || null == progressText) {
            return;
        }
        setProcessText(progress + "");
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();
        int paddingSpace = seekBar.getWidth() - seekBar.getPaddingStart() - seekBar.getPaddingEnd();
        layoutParams.setMarginStart((int) (paddingSpace * ((progress * 1.0f) / seekBar.getMax())));
        float size = progressText.getPaint().measureText(progressText.getText().toString());
        layoutParams.setMarginStart((int) (layoutParams.getMarginStart() + seekBar.getPaddingRight() - size / 2 + textViewPaddingStart));
        progressText.setLayoutParams(layoutParams);
    }

    private void setProcessText(String text) {
        progressText.setText(text);
    }


    /**
     * Finds the children by id, so it must run after they exist; before that most setters do
     * nothing. The first visibility uses whatever alwaysShowProgressText holds now.
     */
    public void initViews() {
        seekBar = findViewById(R.id.seek_bar_relative_layout_seek_bar);
        progressText = findViewById(R.id.seek_bar_relative_layout_text_view);
        nameTextView = findViewById(R.id.seek_bar_relative_layout_describe);
        progressText.setVisibility(alwaysShowProgressText ? VISIBLE : INVISIBLE);
        TextViewHelper helper = new TextViewHelper(progressText);
        helper.apply();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                dispatchProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekBarListener != null) {
                    seekBarListener.onStartTrackingTouch(seekBar);
                }

                // Dragging always shows the label, whatever alwaysShowProgressText says.
                progressText.setVisibility(VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBarListener != null) {
                    seekBarListener.onStopTrackingTouch(seekBar);
                }
                progressText.setVisibility(alwaysShowProgressText ? VISIBLE : INVISIBLE);
            }
        });
    }

    /**
     * Public, so callers can send a value down the same path the seek bar uses: label first, then
     * the outside listener with the given fromUser flag.
     */
    public void dispatchProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        setMarginLeftForTextView(progress);
        if (seekBarListener != null) {
            seekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    /**
     * Returns 0 before initViews, and that 0 is what gets saved.
     */
    public int getProcess() {
        if (seekBar != null) {
            return seekBar.getProgress();
        }
        return 0;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The parent state is handed to super before the saved progress is applied.
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("super_data");
        int progress = bundle.getInt("save_data");
        super.onRestoreInstanceState(superState);
        // Applies the saved progress later on the UI thread instead of during restore.
        post(() -> applyProgress(progress));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        bundle.putInt("save_data", getProcess());
        return bundle;
    }

    public void setAlwaysShowProgressText(boolean alwaysShowProgressText) {
        this.alwaysShowProgressText = alwaysShowProgressText;
    }

    /**
     * Only the inner seek bar is switched; super is not called, so the layout's own enabled state
     * stays as it was.
     */
    @Override
    public void setEnabled(boolean enable) {
        if (seekBar != null) {
            seekBar.setEnabled(enable);
        }
    }

    public void setMax(int max) {
        if (seekBar != null) {
            seekBar.setMax(max);
        }
    }

    public void setNameText(String title) {
        if (nameTextView != null) {
            nameTextView.setText(title);
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarListener = listener;
    }

    /**
     * The seek bar reports a changed value through the inner listener with fromUser false. The
     * extra reposition also covers an unchanged value, which SeekBar does not report.
     */
    public void setProgress(int progress) {
        setProgress(progress, false);
        if (alwaysShowProgressText) {
            setMarginLeftForTextView(progress);
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        if (seekBar != null) {
            seekBar.setProgressDrawable(drawable);
        }
    }

    /**
     * Uses both text views without checks, so initViews must have run.
     */
    public void setTextColor(@ColorRes int colorId) {
        nameTextView.setTextColor(getContext().getResources().getColor(colorId));
        progressText.setTextColor(getContext().getResources().getColor(colorId));
    }


    public RoomSeekBarRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When judge is true and the value equals the current one, SeekBar fires no onProgressChanged,
     * so the change is dispatched by hand with fromUser true.
     */
    public void setProgress(int progress, boolean judge) {
        if (seekBar != null) {
            if (judge && progress == seekBar.getProgress()) {
                dispatchProgressChanged(seekBar, progress, true);
            }
            seekBar.setProgress(progress);
        }
    }

    public void setNeedSaveInstance(boolean needSaveInstance) {

    }

}
