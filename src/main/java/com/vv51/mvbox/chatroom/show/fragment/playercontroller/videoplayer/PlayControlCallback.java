package com.vv51.mvbox.chatroom.show.fragment.playercontroller.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.widget.SeekBar;

/**
 * The video player's volume dialog: a seek bar from 0 to the player's max volume, showing the
 * listener's current volume and handing each change back to it as a fraction of the max.
 */
class PlayControlCallback {

    interface VolumeListener {
        float getVolumePercent();

        void setVolume(float percent);
    }

    private final VolumeListener listener;
    private int maxVolume;

    PlayControlCallback(VolumeListener listener) {
        this.listener = listener;
    }

    void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    void show(Context context) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(maxVolume);
        seekBar.setProgress((int) (listener.getVolumePercent() * maxVolume));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && maxVolume > 0) {
                    listener.setVolume((float) progress / maxVolume);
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
