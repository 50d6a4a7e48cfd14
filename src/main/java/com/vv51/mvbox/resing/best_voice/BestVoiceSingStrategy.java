/*
 * Supplies the list adapter, title, image source and paging requests for best-voice works.
 * setBestVoiceInfo must come first, because it creates the adapter that the other methods return
 * or feed. Page requests go to the load listener, and loaded works come back through
 * onWorksLoaded.
 */
package com.vv51.mvbox.resing.best_voice;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.vvlive.bean.BestVoiceInfo;

import java.util.List;

class BestVoiceSingStrategy implements BestVoiceStrategy {

    private BestVoiceAdapter adapter;
    private BestVoiceLoadListener loadListener;
    private BestVoiceInfo bestVoiceInfo;

    private Context context;

    public BestVoiceSingStrategy(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean hasBestVoiceInfo() {
        return this.bestVoiceInfo != null;
    }

    /**
     * Must run before getAdapter, onWorksLoaded or getImageCallback. Each call builds a new adapter, which
     * is also the image data source, so works loaded into the previous adapter are dropped.
     */
    public void setBestVoiceInfo(BestVoiceInfo bestVoiceInfo) {
        this.bestVoiceInfo = bestVoiceInfo;
        adapter = new BestVoiceAdapter(context, bestVoiceInfo);
    }

    @Override
    public void setLoadListener(BestVoiceLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void requestWorks(int page, int pageSize, boolean isNew) {
        // Forwards the page request with the current info. It needs setLoadListener to have been
        // called, or the call throws.
        loadListener.loadWorks(bestVoiceInfo, page, pageSize, isNew);
    }

    @Override
    public int getTitleRes() {
        // Needs bestVoiceInfo to be set, because its reading flag chooses the recite title over
        // the plain one.
        return bestVoiceInfo.isReading() ? R.string.good_voice_recite : R.string.good_voice;
    }

    @Override
    public void onWorksLoaded(List<BestVoiceRsp.WorksBean> works, boolean neWorks) {
        // The flag goes straight to the adapter, which decides whether to replace or append the
        // works.
        adapter.updateWorks(works, neWorks);
    }

    @Override
    public ImageCallback getImageCallback() {
        // The same adapter instance serves as the image callback, so images track whichever works
        // it holds.
        return adapter;
    }

}
