package com.vv51.mvbox.player.record.save;

import android.content.Context;

import com.vv51.mvbox.module.RecordParams;

/**
 * The voice offset of the saved work (the upload parameters' "vocalOffset"): the bar's step is
 * kept in the record effect settings on commit and shown again on start.
 */
public class MoveVoicePresenterImpl implements MoveVoicePresenter {

    static final String KEY_OFFSET = "vocalOffset";

    private final MoveVoiceView view;
    private int offset;

    public MoveVoicePresenterImpl(Context context, MoveVoiceView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setDefaultMoveVoiceUI(RecordParams.getRecordShouldUsedSP().getInt(KEY_OFFSET, 0));
    }

    @Override
    public void applyVolume(int offset) {
        this.offset = offset;
    }

    @Override
    public void applyProgress(int offset) {
        this.offset = offset;
    }

    @Override
    public void commitProgress(int progress) {
        RecordParams.getRecordShouldUsedSP().edit().putInt(KEY_OFFSET, progress).apply();
    }
}
