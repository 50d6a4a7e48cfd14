package com.vv51.mvbox.player.record.save;

import android.content.Context;

import com.vv51.mvbox.module.RecordParams;

/**
 * Keeps the saved work's bass/treble setting in the record effect settings (key "bass_treble": a
 * guess; the mixer it would set is not in the tree).
 */
public class SongStats implements ChannelAuthUtil {

    public SongStats(Context context) {
    }

    @Override
    public void onBassTrebleChanged(int progress) {
        RecordParams.getRecordShouldUsedSP().edit().putInt("bass_treble", progress).apply();
    }
}
