package com.vv51.mvbox.player.record.speech.music;

import java.util.List;

/** The speech music screen as its presenter sees it. */
public interface ChooseMusicView {

    void onCategoriesLoaded(List<MusicCategoryModel> categories);

    /** The music the screen was opened with, loaded by its id or its text's id. */
    void onModelSelected(SpeechMusicModel model);

    int getPlayState();
}
