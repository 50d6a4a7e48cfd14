/*
 * Declares what a recite detail screen asks of its presenter: starting the loads, the loaded text
 * info, rank requests and sharing, and reciting.
 */
package com.vv51.mvbox.player.record.speech.recite;

import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;

/** The presenter of a text's recite detail screen. */
public interface ChallengePresenter {

    void start();

    SpeechTextInfo getSpeechTextInfo();

    void openGoodVoiceList();

    void shareRank(long dataId);

    void requestRank();

    void requestRankByLocation(String longitude, String latitude);

    void onRecite();

    void handleBottomAction(long dataId);
}
