/*
 * Keeps the device's assets in a uuid-keyed map that mirrors a JSON list in the assets folder.
 * load fills the map from that file, and every updateAsset or removeAsset changes the map and then
 * rewrites the whole file. download installs an asset whose package file is on the device through
 * the asset manager. It reports the result to the listeners waiting on that exact asset object and
 * records the asset only on success. Listeners live in a copy-on-write list, so a loop over them
 * runs on a snapshot even if one removes itself during a callback.
 */
package com.vv51.mvbox.svideo.assets;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.util.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import download.AssetDownloadCallback;
import logging.Logger;

/**
 * The asset manager's record of the assets kept on the device (by uuid), saved as a list in the
 * assets folder, and the downloads' listeners.
 */
public class AnonymousRelationshipTable {
    private static final Logger log = Logger.create(AnonymousRelationshipTable.class);
    private static final String INDEX_FILE = "local_assets.json";

    /**
     * A ConcurrentHashMap rejects null keys, so an asset with a null uuid makes put throw
     * NullPointerException.
     */
    final Map<String, NvAsset> assetMap = new ConcurrentHashMap<>();
    private final List<AssetDownloadCallback> downloadListeners = new CopyOnWriteArrayList<>();
    private final SVideoAssetManager assetManager;

    public AnonymousRelationshipTable(SVideoAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    private File getIndexFile() {
        return new File(SmallVideoMaster.getAssetsDir(), INDEX_FILE);
    }

    /**
     * The map is not cleared first: entries already present stay, and entries from the file
     * replace those with the same uuid. A missing file leaves the map unchanged. A read or parse
     * error is logged, and whatever was put before it stays.
     */
    public void load() {
        File index = getIndexFile();
        if (!index.exists()) {
            return;
        }
        try {
            String json = new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8);
            List<NvAsset> assets = JSON.parseArray(json, NvAsset.class);
            if (assets != null) {
                for (NvAsset asset : assets) {
                    // A null uuid throws here; the catch below logs it and the remaining assets in
                    // the file are not loaded.
                    assetMap.put(asset.getUuid(), asset);
                }
            }
        } catch (Exception e) {
            log.exception(e, "load");
        }
    }

    private void save() {
        try {
            // Each save writes every held asset, not just the changed one, so its cost grows with
            // the map.
            Files.write(getIndexFile().toPath(), JSON.toJSONString(new ArrayList<>(assetMap.values())).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log.exception(e, "save");
        }
    }

    public NvAsset findAsset(String uuid) {
        return assetMap.get(uuid);
    }

    public void updateAsset(NvAsset asset) {
        assetMap.put(asset.getUuid(), asset);
        save();
    }

    public void removeAsset(String uuid) {
        NvAsset asset = assetMap.remove(uuid);
        if (asset != null && asset.getLocalDirPath() != null) {
            FileUtil.delete(new File(asset.getLocalDirPath()));
        }
        // The file is rewritten even when no asset had that uuid.
        save();
    }

    public void addDownloadListener(AssetDownloadCallback listener) {
        // Null and already-registered (equal) listeners are ignored, so each listener is called at
        // most once per download.
        if (listener != null && !downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }

    public void removeDownloadListener(AssetDownloadCallback listener) {
        downloadListeners.remove(listener);
    }

    /**
     * An asset whose package lies on the device is installed in the engine; NvAsset names no
     * address to fetch a missing package from, so one without it fails.
     */
    public void download(NvAsset asset) {
        String path = asset.getLocalFilePath();
        // Installation is tried only when the path is set and the file exists; otherwise ok is
        // false without calling the asset manager.
        boolean ok = path != null && new File(path).exists() && assetManager.installAssetPackage(asset, true);
        for (AssetDownloadCallback listener : downloadListeners) {
            // Assets are compared by identity, so a listener holding an equal but distinct NvAsset
            // object is skipped.
            if (listener.getAsset() != asset) {
                continue;
            }
            if (ok) {
                listener.onSuccess(asset);
            } else {
                listener.onFailure(asset);
            }
        }
        if (ok) {
            updateAsset(asset);
        }
    }
}
