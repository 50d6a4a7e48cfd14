package com.vv51.mvbox.selfview;

import android.app.Dialog;
import android.content.Context;
import android.widget.SeekBar;

/**
 * A room player's volume dialog: a seek bar over the player's volume levels, set at the current
 * volume (a fraction of the levels), handing each change by the user back as a fraction.
 */
public final class VolumeSeekDialog {

    public interface OnVolumeChanged {
        void onVolumeChanged(float fraction);
    }

    private VolumeSeekDialog() {
    }

    public static void show(Context context, final int levels, float current, final OnVolumeChanged listener) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(levels);
        seekBar.setProgress((int) (current * levels));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && levels > 0) {
                    listener.onVolumeChanged((float) progress / levels);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(seekBar);
        dialog.show();
    }
}
