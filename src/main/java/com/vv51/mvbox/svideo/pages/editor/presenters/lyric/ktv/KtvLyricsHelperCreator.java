/*
 * Maps a KTV lyric asset type to the PlayControlCallback that plays its lyrics, and keeps one
 * callback per type in a single shared instance. getHelperForSong takes the asset name of the
 * project's first KtvItem, and getHelperForAssetName passes a name to KtvAssetResolver to get a
 * KtvAssetType. getHelper then returns the cached callback for that type, or builds one and caches
 * it. VERTICAL_SCROLL gets a CareGroupTable, and every other type gets an
 * AnonymousRelationshipTable. clearCache empties the cache, so the next lookup builds new
 * instances.
 */
package com.vv51.mvbox.svideo.pages.editor.presenters.lyric.ktv;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import logging.Logger;
import project.EditProject;
import ia0.KtvItem;

import java.util.List;

import tb0.AnonymousRelationshipTable;
import tb0.CareGroupTable;
import tb0.PlayControlCallback;

public class KtvLyricsHelperCreator {

    private static final KtvLyricsHelperCreator instance = new KtvLyricsHelperCreator();

    private final Logger log = Logger.create(getClass());
    /**
     * Keyed by KtvAssetType.ordinal(), with at most one entry per enum constant; an entry is added
     * on the first lookup of its type.
     */
    private final SparseArray<PlayControlCallback> helpers = new SparseArray<>();

    private KtvLyricsHelperCreator() {
    }

    /**
     * O(1) 根据歌词类型返回歌词播放类，如果没有返回 null
     */
    @Nullable
    private PlayControlCallback createHelper(@Nullable KtvAssetType ktvAssetType) {
        // Only VERTICAL_SCROLL has a dedicated helper, so NO_KTV_ASSET and null both return null
        // here.
        if(ktvAssetType == KtvAssetType.VERTICAL_SCROLL) {
            return new CareGroupTable();
        } else {
            return null;
        }
    }

    public static KtvLyricsHelperCreator getInstance() {
        return instance;
    }

    /**
     * O(1) 根据 KTV 歌词类型，返回播放歌词的辅助类，永远不会空
     */
    private PlayControlCallback getHelper(@Nullable KtvAssetType ktvAssetType) {
        if(ktvAssetType == null) {
            // A null type is mapped to NO_KTV_ASSET so that ordinal() and name() below can be
            // called.
            ktvAssetType = KtvAssetType.NO_KTV_ASSET;
        }
        PlayControlCallback ktvLyricsHelper = helpers.get(ktvAssetType.ordinal());
        if(ktvLyricsHelper != null) {
            return ktvLyricsHelper;
        }
        ktvLyricsHelper = createHelper(ktvAssetType);
        if(ktvLyricsHelper == null) {
            log.warn("getKtvLyricsHelper: ktvAssetType = %s, not find!", ktvAssetType.name());
            // The fallback is cached like a real helper, so the warning is logged once per type
            // until clearCache runs.
            ktvLyricsHelper = new AnonymousRelationshipTable();
        }
        helpers.put(ktvAssetType.ordinal(), ktvLyricsHelper);

        return ktvLyricsHelper;
    }

    /**
     * 根据当前工程返回播放歌词的辅助类
     */
    public PlayControlCallback getHelperForSong(EditProject editProject) {
        List<KtvItem> ktvItems = editProject.getKtvItems();
        if(ktvItems == null || ktvItems.isEmpty()) {
            return getHelper(KtvAssetType.NO_KTV_ASSET);
        }

        // Only the first KTV item decides the helper, and any later items are ignored.
        return getHelperForAssetName(ktvItems.get(0).getAssetName());
    }

    /**
     * 根据特效名称返回播放歌词的辅助类
     */
    public PlayControlCallback getHelperForAssetName(String assetName) {
        return getHelper(KtvAssetResolver.fromAssetName(assetName));
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        helpers.clear();
    }

    public enum KtvAssetType {
        NO_KTV_ASSET,
        VERTICAL_SCROLL;

        /**
         * Out-of-range ordinals fall back instead of throwing: with two constants, -1 or 2 give
         * NO_KTV_ASSET, while 1 gives VERTICAL_SCROLL.
         */
        public static KtvAssetType createFromOrdinal(int ordinal) {
            KtvAssetType[] values = values();
            if(ordinal < 0 || ordinal >= values.length) {
                return NO_KTV_ASSET;
            }

            return values[ordinal];
        }

        /**
         * True for any non-null constant other than NO_KTV_ASSET, which with the current constants
         * means only VERTICAL_SCROLL.
         */
        public static boolean isKtvAssetType(@Nullable KtvAssetType ktvAssetType) {
            if(ktvAssetType == null) {
                return false;
            }

            for(KtvAssetType type : values()) {
                if (type == NO_KTV_ASSET) {
                    continue;
                }
                if(type == ktvAssetType) {
                    return true;
                }
            }

            return false;
        }
    }
}
