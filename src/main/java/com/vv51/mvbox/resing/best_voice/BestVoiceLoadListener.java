package com.vv51.mvbox.resing.best_voice;

import com.vv51.mvbox.vvlive.bean.BestVoiceInfo;

/** Loads a page of best voice works: of a reading text (by its id) or of a song. */
public interface BestVoiceLoadListener {

    void loadWorks(String textId, int page, int pageSize, boolean refresh);

    void loadWorks(BestVoiceInfo bestVoiceInfo, int page, int pageSize, boolean refresh);
}
