package com.vv51.mvbox.player.record.speech.music;

/** Loads the speech music screen's categories and its starting music. */
public interface SpeechMusicPresenter {

    void querySongCategory();

    void loadByMusicId(long musicId);

    void loadByTextId(String textId);

    /** The position of the playing music among the shown ones: 0 when it is the model, else -1. */
    int indexOf(SpeechMusicModel model, SpeechMusicModel playing);

    boolean isNetAvailable();
}
