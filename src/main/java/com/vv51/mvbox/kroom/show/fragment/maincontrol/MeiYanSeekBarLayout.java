/*
 * A labelled seek bar that inflates a seek bar, a floating value label and a name label, and
 * forwards progress, start and stop events to a SeekChangeListener along with the stored
 * beautyType. While the user drags, the value label is shown and re-centred over the thumb on
 * every progress change, then hidden again when tracking stops. Progress goes into the saved
 * Bundle only when needSaveInstance is set. On restore that value is applied through a posted
 * setProgress call.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol;

import android.content.Context;
import android.graphics.Rect;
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

public class MeiYanSeekBarLayout extends RelativeLayout {
    private SeekBar seekBar;
    private TextView valueText;
    private TextView nameText;
    private boolean needSaveInstance;
    private SeekChangeListener seekChangeListener;
    /**
     * Passed unchanged with every listener callback, so one listener can tell several bars apart.
     */
    private int beautyType;
    private Logger log = Logger.create(getClass());
    private int initialLeftMargin = 0;

    public MeiYanSeekBarLayout(Context context) {
        super(context);
        initView(context);
    }

    public MeiYanSeekBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MeiYanSeekBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Places the value label by the thumb drawable's current bounds. Example: thumb left 100,
     * right 140, label measured width 30 gives leftMargin 100 + 20 - 15 = 105. The width comes
     * from the label's most recent measure pass, not from the text just set.
     */
    private void setMarginLeftForTextView(int process) {
        if (seekBar == null || valueText == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) valueText.getLayoutParams();

        Rect rect = seekBar.getThumb().getBounds();
        log.print("setMarginLeftForTextView leftMargin" +
                " bounds.left " + rect.left);

        setProcessText(process + "");
        // centre the value label over the seek bar thumb
        layoutParams.leftMargin = rect.left + (rect.right - rect.left) / 2 - valueText.getMeasuredWidth() / 2;

        valueText.setLayoutParams(layoutParams);
    }

    private void setProcessText(String text) {
        valueText.setText(text);
    }

    public void initView(Context context) {
        inflate(context, R.layout.k_view_mic_meiyan_set, this);
        seekBar = (SeekBar) findViewById(R.id.seek_bar_relative_layout_seek_bar);
        valueText = (TextView) findViewById(R.id.seek_bar_relative_layout_text_view);
        nameText = (TextView) findViewById(R.id.seek_bar_relative_layout_describe);

        // The label starts hidden and is shown only between onStartTrackingTouch and
        // onStopTrackingTouch.
        valueText.setVisibility(INVISIBLE);
        
        initialLeftMargin = ((LayoutParams) valueText.getLayoutParams()).leftMargin;

        if (seekBar == null || valueText == null) {
            return;
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for programmatic setProgress calls (fromUser false), so the label
                // position is updated even while it is invisible.
                setMarginLeftForTextView(progress);

                if (seekChangeListener != null) {
                    seekChangeListener.onSeekChanged(seekBar, progress, fromUser, beautyType);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onSeekStart(seekBar, beautyType);
                }
                valueText.setVisibility(VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onSeekStop(seekBar, beautyType);
                }
                valueText.setVisibility(INVISIBLE);
            }
        });
    }

    public int getProcess() {
        if (seekBar != null) {
            return seekBar.getProgress();
        } else {
            return 0;
        }
    }

    /**
     * Expects the Bundle written by onSaveInstanceState. The super state is unwrapped first
     * because View must receive its own saved state back.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        Parcelable superData = bundle.getParcelable("super_data");
        // getInt yields 0 when the key is absent, so the containsKey check below decides whether
        // this value is used.
        final int progress = bundle.getInt("save_data");
        super.onRestoreInstanceState(superData);
        if (!bundle.containsKey("save_data")) {
            return;
        }
        // Posted to the view's message queue, so the progress is applied after this restore call
        // has returned.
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
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        // When this flag is false, only the super state is stored and restore leaves the progress
        // untouched.
        if (needSaveInstance) {
            bundle.putInt("save_data", getProcess());
        }
        return bundle;
    }

    public void setBeautyType(int beautyType) {
        this.beautyType = beautyType;

    }

    /**
     * Forwards only to the inner seek bar. super is not called, so the layout's own enabled flag
     * does not change.
     */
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

    public void setNameText(String text) {
        if (nameText != null) {
            nameText.setText(text);
        }
    }

    public void setNeedSaveInstance(boolean needSaveInstance) {
        this.needSaveInstance = needSaveInstance;
    }

    public void setOnSeekBarChangeListener(SeekChangeListener seekChangeListener) {
        this.seekChangeListener = seekChangeListener;
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    /**
     * colorId is a colour resource resolved through the context's resources, and the same colour
     * is applied to both labels.
     */
    public void setTextColor(@ColorRes int colorId) {
        nameText.setTextColor(getContext().getResources().getColor(colorId));
        valueText.setTextColor(getContext().getResources().getColor(colorId));
    }

    public interface SeekChangeListener {

        void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser, int beautyType);

        void onSeekStart(SeekBar seekBar,int beautyType);

        void onSeekStop(SeekBar seekBar,int beautyType);
    }
}
