package com.vv51.mvbox.player.record.speech.recite;

import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;

import java.util.List;

/** The recite detail screen as its presenter sees it. */
public interface BeautyShapeItem {

    boolean isSpeechPage();

    void bindGoodVoice(List<BestVoiceRsp.WorksBean> challengeSongInfos);

    void setPresenter(ChallengePresenter presenter);

    void showTextInfo(SpeechTextInfo info);
}
