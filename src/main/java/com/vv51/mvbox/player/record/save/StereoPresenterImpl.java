package com.vv51.mvbox.player.record.save;

import android.content.Context;

import com.vv51.mvbox.module.RecordParams;

/**
 * The stereo choice of the saved work: the tapped option is kept while the page is open and
 * written to the record effect settings on save (key "stereo": a guess, nothing else reads it).
 */
public class StereoPresenterImpl implements StereoPresenter {

    static final String KEY_STEREO = "stereo";

    private final StereoContract view;
    private int selected = 1;

    public StereoPresenterImpl(Context context, StereoContract view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setDefaultStereoUI(RecordParams.getRecordShouldUsedSP().getInt(KEY_STEREO, 1));
    }

    @Override
    public void selectStereo(int index) {
        selected = index;
    }

    @Override
    public void saveStereo(int index) {
        selected = index;
        RecordParams.getRecordShouldUsedSP().edit().putInt(KEY_STEREO, index).apply();
    }
}
