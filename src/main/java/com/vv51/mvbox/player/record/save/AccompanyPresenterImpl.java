/*
 * Keeps the voice and accompaniment volumes edited on the save screen in two fields and stores
 * them under the record settings' volume keys. The constructor hands itself to the view, and start
 * fills the view from the stored values. The setters and onVolumeChangeFinished only change the
 * fields, the tuned callbacks only log, and saveVolumes both updates the fields and writes them.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.module.RecordParams;
import com.vv51.mvbox.util.Const;

import logging.Logger;

/**
 * The volumes of the saved work: they start from the record effect settings (microphone and
 * accompaniment, 80 when unset, as {@link RecordParams} reads them for the upload) and are
 * written back there on save.
 */
public class AccompanyPresenterImpl implements AccompanyPresenter {

    private static final Logger log = Logger.create(AccompanyPresenterImpl.class);

    private final AccompanyContract view;
    private int voiceVolume;
    private int accompanyVolume;

    public AccompanyPresenterImpl(Context context, AccompanyContract view) {
        this.view = view;
        // Called in the constructor, so the view can reach this presenter before start shows the
        // stored values.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        SharedPreferences sp = RecordParams.getRecordShouldUsedSP();
        view.setDefaultVoiceUI(sp.getInt(Const.VolumeKeys.microphoneVolume2Key, 80));
        view.setDefaultAccompanyUI(sp.getInt(Const.VolumeKeys.accompanyVolume2Key, 80));
    }

    @Override
    public void setVoiceVolume(int volume) {
        voiceVolume = volume;
    }

    @Override
    public void setAccompanyVolume(int volume) {
        accompanyVolume = volume;
    }

    @Override
    public void onVolumeChangeFinished(int voiceVolume, int accompanyVolume) {
        this.voiceVolume = voiceVolume;
        this.accompanyVolume = accompanyVolume;
    }

    @Override
    public void onVoiceVolumeTuned(int volume) {
        log.info("voice volume tuned: " + volume);
    }

    @Override
    public void onAccompanyVolumeTuned(int volume) {
        log.info("accompany volume tuned: " + volume);
    }

    @Override
    public void saveVolumes(int voiceVolume, int accompanyVolume) {
        onVolumeChangeFinished(voiceVolume, accompanyVolume);
        // The fields are set first; apply then writes both keys in one asynchronous commit, so a
        // reader may briefly see the old values.
        RecordParams.getRecordShouldUsedSP().edit()
                .putInt(Const.VolumeKeys.microphoneVolume2Key, voiceVolume)
                .putInt(Const.VolumeKeys.accompanyVolume2Key, accompanyVolume)
                .apply();
    }
}
