package com.vv51.mvbox.svideo.assets;

import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import assethandler.AssetHandler;

/** The animated stickers' handler: on init the installed stickers are installed in the engine. */
public class HandlerCallback implements AssetHandler {
    private final SVideoAssetManager assetManager;

    public HandlerCallback(SVideoAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public void init() {
        for (NvAsset asset : assetManager.getInstalledAssets(NvAsset.AssetType.AnimatedSticker)) {
            assetManager.installAssetPackage(asset, false);
        }
    }
}
