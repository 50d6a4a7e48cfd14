/*
 * Drives the save screen's voice and accompaniment volumes: start shows stored defaults, later
 * calls track and store edits.
 */
package com.vv51.mvbox.player.record.save;

public interface AccompanyPresenter {

    void start();

    void setVoiceVolume(int volume);

    void setAccompanyVolume(int volume);

    void onVolumeChangeFinished(int voiceVolume, int accompanyVolume);

    void onVoiceVolumeTuned(int volume);

    void onAccompanyVolumeTuned(int volume);

    void saveVolumes(int voiceVolume, int accompanyVolume);
}
