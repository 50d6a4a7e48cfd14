/*
 * Wraps asset manager calls in rx Observables built with fromCallable, so each call runs when a
 * subscriber subscribes, not when the method is called, and runs again on every new subscription.
 * fetchAssetList gathers the installed assets of every AssetType, and fetchAssetIds and
 * removeAsset work from that list. An exception thrown inside a callable reaches the subscriber as
 * onError.
 */
package com.vv51.mvbox.svideo.assets;

import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The asset manager's queries over the assets it holds. */
public class ContactTable {
    private final SVideoAssetManager assetManager;

    public ContactTable(SVideoAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public Observable<List<NvAsset>> queryAssets(NvAsset.AssetType assetType) {
        // Asks for usable assets, while fetchAssets asks for installed ones; the two lists may
        // differ.
        return Observable.fromCallable(() -> assetManager.getUsableAssets(assetType));
    }

    public Observable<List<NvAsset>> fetchAssets(NvAsset.AssetType assetType) {
        return Observable.fromCallable(() -> assetManager.getInstalledAssets(assetType));
    }

    public Observable<List<NvAsset>> fetchAssetList() {
        return Observable.fromCallable(() -> {
            List<NvAsset> assets = new ArrayList<>();
            for (NvAsset.AssetType type : NvAsset.AssetType.values()) {
                assets.addAll(assetManager.getInstalledAssets(type));
            }
            return assets;
        });
    }

    public Observable<List<Long>> fetchAssetIds() {
        return fetchAssetList().map(assets -> {
            List<Long> ids = new ArrayList<>();
            for (NvAsset asset : assets) {
                // Ids are collected per asset, so the list can hold the same id more than once.
                ids.add(asset.getFindID());
            }
            return ids;
        });
    }

    public Observable<List<NvAsset>> updateAssets(List<NvAsset> assets) {
        return Observable.fromCallable(() -> {
            for (NvAsset asset : assets) {
                // Updates run in list order. One that throws stops the rest, and the list is
                // emitted only if all of them succeed.
                assetManager.updateLocalAsset(asset);
            }
            return assets;
        });
    }

    /** Removes the held assets found under this id. */
    public Observable<Boolean> removeAsset(long findId) {
        return fetchAssetList().map(assets -> {
            boolean removed = false;
            for (NvAsset asset : assets) {
                // Every asset with a matching id is removed, not only the first, and the result is
                // true if any matched.
                if (asset.getFindID() == findId) {
                    assetManager.removeLocalAsset(asset.getUuid());
                    removed = true;
                }
            }
            return removed;
        });
    }

    /** Nothing names a server list of asset versions, so there are no updates to find. */
    public Observable<Boolean> checkUpdates() {
        return Observable.just(false);
    }
}
