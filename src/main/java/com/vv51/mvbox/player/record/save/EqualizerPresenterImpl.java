package com.vv51.mvbox.player.record.save;

import android.content.Context;

import com.vv51.mvbox.module.RecordParams;

import reverb.ReverbItem;

/**
 * The equalizer of the saved work: the chosen preset's name and value go to the record effect
 * settings (keys "equalizer_name"/"equalizer": guesses; the mixer they would set is not in the tree).
 */
public class EqualizerPresenterImpl implements EqualizerPresenter {

    public EqualizerPresenterImpl(Context context) {
    }

    @Override
    public void onEqualizerSelected(ReverbItem item) {
        RecordParams.getRecordShouldUsedSP().edit()
                .putString("equalizer_name", item.getName())
                .putInt("equalizer", item.getValue())
                .apply();
    }
}
