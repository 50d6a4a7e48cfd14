package com.vv51.mvbox.chatroom.show.fragment.playercontroller.videoplayer;

import android.content.Context;

import com.vv51.mvbox.selfview.VolumeSeekDialog;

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
        VolumeSeekDialog.show(context, maxVolume, listener.getVolumePercent(), listener::setVolume);
    }
}
