package com.vv51.mvbox.player.record.save;

/** The save screen's voice and accompaniment volumes (0..100) as their presenter sees them. */
public interface AccompanyContract {

    void setDefaultVoiceUI(int defaultValue);

    void setDefaultAccompanyUI(int defaultValue);

    void setPresenter(AccompanyPresenter presenter);
}
