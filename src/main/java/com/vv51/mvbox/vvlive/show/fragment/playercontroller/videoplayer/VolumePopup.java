/*
 * Opens the volume dialog with the control's level and volume, read again at each show. It hands
 * the dialog the control's setter, so slider moves reach the player.
 */
package com.vv51.mvbox.vvlive.show.fragment.playercontroller.videoplayer;

import android.content.Context;

import com.vv51.mvbox.selfview.VolumeSeekDialog;

/** The live video player's volume popup, over the player's volume levels (VolumeSeekDialog). */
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
        VolumeSeekDialog.show(context, control.getVolumeLevel(), control.getVolume(), control::setVolume);
    }
}
