package com.vv51.mvbox.resing.best_voice;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;

import java.util.List;

import imageload.ImageCallback;

/** What the best voice page's list is: a song's best singers or a text's best readings. */
public interface BestVoiceStrategy {

    RecyclerView.Adapter getAdapter();

    void setLoadListener(BestVoiceLoadListener listener);

    void requestWorks(int page, int pageSize, boolean refresh);

    int getTitleRes();

    void onWorksLoaded(List<BestVoiceRsp.WorksBean> works, boolean clearAll);

    ImageCallback getImageCallback();

    /** Whether the list is of readings. */
    default boolean isSpeech() {
        return false;
    }

    /** Whether the song's best voice info is known. */
    default boolean hasBestVoiceInfo() {
        return false;
    }
}
