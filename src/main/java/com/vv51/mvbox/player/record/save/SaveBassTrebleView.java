package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.ReverbEffectAdapter;
import com.vv51.mvbox.selfview.seekbar.AmazeSeekBar;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * One seek bar controls both directions: a positive value is treble, a negative value is bass, and
 * zero is flat. Every change first clears the equalizer preset selection when the value is
 * non-zero. After that, an in-range value is passed to the SongStats callback and shown as a
 * percentage. For example, -30 shows the bass text with "30%", and +20 shows the treble text with
 * "20%".
 */
public class SaveBassTrebleView extends LinearLayout {

    private AmazeSeekBar seekBar;
    private TextView descView, trebleView, bassView;
    /**
     * Optional; while it is null, moving the bar does not touch any preset selection.
     */
    private ReverbEffectAdapter equalizerAdapter;
    private ChannelAuthUtil callback;

    public SaveBassTrebleView(Context context) {
        super(context);
        init(context, null);
    }

    public SaveBassTrebleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SaveBassTrebleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The sign is dropped, because the bass text already states the direction: -45 becomes "45%".
     */
    private String formatBassText(int progress) {
        String format = ResourceUtil.getString(R.string.record_save_ep_process_low);
        progress = Math.abs(progress);
        String progressText = String.valueOf(progress) + '%';
        return StringFormatUtil.format(format, progressText);
    }

    private String formatTrebleText(int progress) {
        String format = ResourceUtil.getString(R.string.record_save_ep_process_high);
        String progressText = String.valueOf(Math.abs(progress)) + '%';
        return StringFormatUtil.format(format, progressText);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.save_base_treble_layout, this);
        this.descView = (TextView) findViewById(R.id.tv_bass_treble_desc);
        this.trebleView = (TextView) findViewById(R.id.tv_treble);
        this.bassView = (TextView) findViewById(R.id.tv_bass);
        this.seekBar = (AmazeSeekBar) findViewById(R.id.sb_bass_treble);
        setupSeekBar();
        callback = new SongStats(getContext());
    }

    private void resetEqualizer(int progress) {
        // Position -1 leaves no preset selected. A value of 0 keeps the current selection.
        if (progress != 0 && equalizerAdapter != null) {
            equalizerAdapter.setSelectedPosition(-1);
        }
    }

    private void updateDesc(int progress) {
        if (progress > 0) {
            descView.setText(formatTrebleText(progress));
        } else if(progress < 0) {
            descView.setText(formatBassText(progress));
        } else {
            // Zero is shown as a bare "0", without a percent sign.
            descView.setText("0");
        }
    }

    private void onProgressChanged4(int progress) {
        resetEqualizer(progress);
        // Values outside the bar's min and max are not reported or shown, although the preset
        // reset above has already run for them.
        if (progress >= seekBar.getMin() && progress <= seekBar.getMax()) {
            callback.onBassTrebleChanged(progress);
            updateDesc(progress);
        }
    }

    private void setupSeekBar() {
        // Only continuous progress changes are acted on; the action-up and final callbacks do
        // nothing.
        this.seekBar.setOnProgressChangedListener(new AmazeSeekBar.OnProgressChangedListener() {

            @Override
            public void getProgressOnActionUp(AmazeSeekBar seekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(AmazeSeekBar seekBar, int progress, float progressFloat) {

            }

            @Override
            public void onProgressChanged(AmazeSeekBar seekBar, int progress, float progressFloat) {
                onProgressChanged4(progress);
            }
        });
    }

    /**
     * Enables or disables the seek bar and all three labels together.
     */
    @Override
    public void setEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
        descView.setEnabled(enabled);
        trebleView.setEnabled(enabled);
        bassView.setEnabled(enabled);
    }

    public void setEqualizerAdapter(ReverbEffectAdapter equalizerAdapter) {
        this.equalizerAdapter = equalizerAdapter;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }
}
