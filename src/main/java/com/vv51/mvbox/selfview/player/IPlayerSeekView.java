package com.vv51.mvbox.selfview.player;

import android.widget.SeekBar;

/**
 * The time progress of a player: its max, its position and the seek listener the user drags.
 */
public interface IPlayerSeekView {

    void notifyNetChange(boolean ok);

    void setMaxTimeProgress(int maxTime);

    void setOnPlayerSeekListener(OnPlayerSeekListener onPlayerSeekListener);

    void setTimeProgress(int progress);

    interface OnPlayerSeekListener extends SeekBar.OnSeekBarChangeListener {
    }
}
