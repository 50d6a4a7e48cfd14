/*
 * Gives the presenter the page's context and lets it set all switches at once, set only the
 * play-on-wifi switch, and show or hide the ear-feedback row.
 */
package com.vv51.mvbox.settings.general;

import android.content.Context;

/** The general settings page as its presenter sees it. */
public interface GeneralSettingsView {
    Context getContext();

    void setSwitchStates(boolean playInWifi, boolean downloadInWifi, boolean receiverFeedback, boolean earpieceMode, boolean useRecordEngine);

    void setPlayInWifiStatus(boolean isPlayInWifi);

    void setPresenter(GeneralSettingsPresenter presenter);

    void setEarFeedbackVisible(boolean visible);
}
