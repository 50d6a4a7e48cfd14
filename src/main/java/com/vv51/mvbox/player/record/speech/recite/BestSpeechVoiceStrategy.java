/*
 * Supplies the recitation variant of the best-voice list. requestWorks forwards each page request,
 * tagged with the stored text id, to the load listener, and onWorksLoaded hands the returned works
 * to the adapter, which also serves as the image callback. initAdapter must run before getAdapter,
 * getImageCallback or onWorksLoaded, and setLoadListener must run before requestWorks, because
 * those fields start out null.
 */
package com.vv51.mvbox.player.record.speech.recite;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.resing.best_voice.BestVoiceLoadListener;
import com.vv51.mvbox.resing.best_voice.BestVoiceStrategy;

import java.util.List;

public class BestSpeechVoiceStrategy implements BestVoiceStrategy {

    private BestSpeechVoiceAdapter adapter;
    private BestVoiceLoadListener presenter;
    private Context context;
    private String textId;

    public BestSpeechVoiceStrategy(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setLoadListener(BestVoiceLoadListener listener) {
        this.presenter = listener;
    }

    @Override
    public void requestWorks(int page, int pageSize, boolean needRefresh) {
        presenter.loadWorks(textId, page, pageSize, needRefresh);
    }

    @Override
    public int getTitleRes() {
        return R.string.good_voice_recite;
    }

    @Override
    public void onWorksLoaded(List<BestVoiceRsp.WorksBean> list, boolean clearAll) {
        adapter.setWorks(list, clearAll);
    }

    @Override
    public ImageCallback getImageCallback() {
        return adapter;
    }

    /**
     * Records the text id that later page requests are scoped to and replaces any previous
     * adapter, so works loaded into an earlier adapter are not carried over.
     */
    public void initAdapter(String textId) {
        this.textId = textId;
        adapter = new BestSpeechVoiceAdapter(context);
    }

    @Override
    public boolean isSpeech() {
        return true;
    }
}
