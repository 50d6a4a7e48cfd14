package com.vv51.mvbox.svideo.assets;

import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import assethandler.AssetHandler;

/** The AR face stickers' handler: on init the installed stickers are installed in the engine. */
public class PlayControlCallback implements AssetHandler {
    private final SVideoAssetManager assetManager;

    public PlayControlCallback(SVideoAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public void init() {
        for (NvAsset asset : assetManager.getInstalledAssets(NvAsset.AssetType.ARFaceSticker)) {
            assetManager.installAssetPackage(asset, false);
        }
    }
}
