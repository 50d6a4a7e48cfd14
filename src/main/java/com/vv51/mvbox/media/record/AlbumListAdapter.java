package com.vv51.mvbox.media.record;

import android.app.Activity;

import audiofocus.AudioFocusManager;

/** What ends with the record screen: its hold on the audio focus. */
public class AlbumListAdapter {

    /** finished: the record screen is finishing, so it gives up its audio focus. */
    public void finishRecord(boolean finished, Activity activity) {
        if (finished) {
            AudioFocusManager.getInstance().release(activity);
        }
    }
}
