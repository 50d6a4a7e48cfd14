package com.vv51.mvbox.vvlive.show.fragment.playercontroller.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.widget.SeekBar;

/**
 * The live video player's volume popup: a seek bar over the player's volume levels, set at the
 * current volume, handing each change back as a fraction of the levels.
 */
class VolumePopup {

    interface VolumeControl {
        float getVolume();

        int getVolumeLevel();

        void setVolume(float volume);
    }

    private final VolumeControl control;

    VolumePopup(VolumeControl control) {
        this.control = control;
    }

    void show(Context context) {
        final int levels = control.getVolumeLevel();
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(levels);
        seekBar.setProgress((int) (control.getVolume() * levels));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && levels > 0) {
                    control.setVolume((float) progress / levels);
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
