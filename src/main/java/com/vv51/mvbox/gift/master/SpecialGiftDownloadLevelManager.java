package com.vv51.mvbox.gift.master;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * When each special gift's animation files are fetched, by gift id: level 1 means only when the
 * gift is used; gifts without a level of their own have DEFAULT_LEVEL.
 */
public class SpecialGiftDownloadLevelManager {

    public interface SpecialGiftLevelListener {
        void onLevelInfo(Map<Long, Integer> levels);
    }

    private static final int DEFAULT_LEVEL = 3;
    private static final int LEVEL_ONLY_WHILE_USE = 1;

    private final Map<Long, Integer> mLevels = new ConcurrentHashMap<>();

    /** The levels come with the gift configuration; none is fetched here. */
    public void loadLevelConfig() {
    }

    public int getDownloadLevel(long giftId) {
        Integer level = mLevels.get(giftId);
        return level == null ? DEFAULT_LEVEL : level;
    }

    public boolean onlyDownloadWhileUse(long giftId) {
        return getDownloadLevel(giftId) == LEVEL_ONLY_WHILE_USE;
    }

    public void getLevelInfo(SpecialGiftLevelListener listener) {
        if (listener != null) {
            listener.onLevelInfo(new HashMap<>(mLevels));
        }
    }
}
