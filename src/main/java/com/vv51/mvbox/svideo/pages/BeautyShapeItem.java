package com.vv51.mvbox.svideo.pages;

import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import java.util.List;

/** The effect assets a short-video page works with. */
public final class BeautyShapeItem {

    private BeautyShapeItem() {
    }

    /** Told the assets once they are loaded. */
    public interface Callback {
        void onAssetsLoaded(List<NvAsset> assets);
    }
}
