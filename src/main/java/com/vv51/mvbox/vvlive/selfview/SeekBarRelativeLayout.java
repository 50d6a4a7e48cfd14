/*
 * Combines a seek bar, a progress label that floats above the thumb and a name label, all found
 * among this layout's own children. initViews looks them up, links a TextViewHelper to
 * updateTextPadding so the name label's measured width is recorded, and installs an inner seek bar
 * listener. Every change then goes through dispatchProgressChanged, which places the label,
 * shifted by the recorded width, and then calls the single outside listener. The current progress
 * is saved with the parent state and set again after restore.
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

import logging.Logger;

/**
 * A {@link SeekBar} with progress text.
 */
public class SeekBarRelativeLayout extends RelativeLayout {

    private Logger logger = Logger.forClass(getClass());

    private SeekBar seekBar;

    private TextView progressText;

    private TextView nameTextView;
    private SeekBar.OnSeekBarChangeListener seekBarListener;

    /**
     * Read when initViews runs, at the end of each drag and in setProgress; a change after
     * initViews shows only from the next drag end or setProgress call.
     */
    private boolean alwaysShowProgressText;
    private boolean needSaveInstance;

    /**
     * Holds the name label's measured width once updateTextPadding has run, and is added to the
     * label's start margin; until then it is 0.
     */
    private int textViewPaddingStart = 0;

    public SeekBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reached through the TextViewHelper callback. getMeasuredWidth gives 0 for a name label not
     * yet measured, and with no name label the previous value is kept.
     */
    private void updateTextPadding() {
        if (nameTextView != null) {
            textViewPaddingStart = nameTextView.getMeasuredWidth();
        }
        logger.infoFormat("mTextViewPaddingStart: %s", textViewPaddingStart);
    }

    /**
     * The label text is set before it is measured. Example with an offset: track width 300,
     * paddings 20, max 100, progress 25, text width 20, name label width 80 gives 260 * 0.25 = 65,
     * then 65 + 20 - 10 + 80 = 155.
     */
    private void setMarginLeftForTextView(int progress) {
        if (null == seekBar || null == progressText) {
            return;
        }
        setProcessText(progress + "");
        LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();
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
     * nothing. The first label visibility uses the flag's value at this moment.
     */
    public void initViews() {
        seekBar = findViewById(R.id.seek_bar_relative_layout_seek_bar);
        progressText = findViewById(R.id.seek_bar_relative_layout_text_view);
        nameTextView = findViewById(R.id.seek_bar_relative_layout_describe);
        progressText.setVisibility(alwaysShowProgressText ? VISIBLE : INVISIBLE);

        TextViewHelper helper = new TextViewHelper(progressText);
        // Each callback from the helper refreshes the label offset from the name label's width.
        helper.setCallback(this::updateTextPadding);
        helper.apply();

        // Without the seek bar or the label no listener is installed, so changes are neither shown
        // on the label nor forwarded.
        if (null == seekBar || null == progressText) {
            return;
        }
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
     * Public, so callers can push a value down the same path the seek bar uses: label first, then
     * the outside listener with the given fromUser flag.
     */
    public void dispatchProgressChanged(SeekBar s, int progress, boolean fromUser) {
        setMarginLeftForTextView(progress);
        if (seekBarListener != null) {
            seekBarListener.onProgressChanged(s, progress, fromUser);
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
        Bundle bundle = (Bundle) state;
        // The keys match onSaveInstanceState; the parent state is handed to super before the
        // progress is applied.
        Parcelable superState = bundle.getParcelable("super_data");
        int progress = bundle.getInt("save_data");
        super.onRestoreInstanceState(superState);
        // Runs later on the UI thread and goes through setProgress, so the outside listener hears
        // the restored value, with fromUser false, when it differs from the current one.
        post(new Runnable() {
            @Override
            public void run() {
                setProgress(progress);
            }
        });
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable parcelable = super.onSaveInstanceState();
        bundle.putParcelable("super_data", parcelable);
        bundle.putInt("save_data", getProcess());
        return bundle;
    }

    public void setAlwaysShowProgressText(boolean alwaysShow) {
        this.alwaysShowProgressText = alwaysShow;
    }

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

    public void setNeedSaveInstance(boolean needSaveInstance) {
        this.needSaveInstance = needSaveInstance;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarListener = listener;
    }

    /**
     * A changed value comes back through the inner listener with fromUser false. The extra
     * reposition also covers an unchanged value, which SeekBar does not report.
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

    public SeekBarRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * If judge is true and the value matches the current one, SeekBar fires no onProgressChanged,
     * so the change is dispatched by hand with fromUser true before the seek bar is set.
     */
    public void setProgress(int progress, boolean judge) {
        if (seekBar != null) {
            if (judge && progress == seekBar.getProgress()) {
                dispatchProgressChanged(seekBar, progress, true);
            }
            seekBar.setProgress(progress);
        }
    }

}
