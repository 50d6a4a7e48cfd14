package com.vv51.mvbox.svideo.pages.editor.helper;

import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import schedulers.SchedulerProvider;

/** Loads the effects assets of one type (transitions, filters, ...) for an editing page. */
public class EditorHelper {
    public interface EditorHelperListener {
        void onAssetsLoaded(List<NvAsset> assets);

        void onError(Throwable throwable);
    }

    private final EditorHelperListener listener;
    private Subscription subscription;

    public EditorHelper(EditorHelperListener listener) {
        this.listener = listener;
    }

    /** The usable assets of that type (built in and installed) come to the listener on the main thread. */
    public void loadAssets(NvAsset.AssetType assetType) {
        release();
        subscription = SmallVideoMaster.getAssetManager().createAssetObservable(assetType)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onAssetsLoaded, listener::onError);
    }

    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
