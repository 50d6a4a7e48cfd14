package com.vv51.mvbox.settings.general;

/** The general settings: playing and downloading only on wifi, the recorder's ear feedback, the earpiece and the recording engine. */
public interface GeneralSettingsPresenter {
    void start();

    void destroy();

    void setPlayInWifi(boolean playInWifi);

    void setDownloadInWifi(boolean downloadInWifi);

    void setRecorderFeedback(boolean feedback);

    void setEarpieceMode(boolean earpieceMode);

    void setUseRecordEngineV2(boolean use);
}
