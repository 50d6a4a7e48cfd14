package com.vv51.mvbox.config.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.config.SongCopyrightConfig;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class SongCopyrightConfigBean {
    public static final int DEFAULT_COPY_RIGHT_TYPE = 1;
    private Logger log = Logger.getLogger(SongCopyrightConfigBean.class);

    /**
     * Outer key is an entry name from SongCopyrightConfig.EntryKeys; inner key is the rule index
     * 0..n-1, read from the JSON string keys "0", "1" and so on.
     */
    private Map<String, Map<Integer, CopyrightRule>> mSongCopyrightMap = new HashMap<>();

    public boolean getSongCopyright(String source, int copyrightType, int copyLevelType) {
        log.info("getSongCopyright = " + source + " " + copyrightType + " " + copyLevelType);
        if (null == mSongCopyrightMap) {
            return false;
        }

        if (!mSongCopyrightMap.containsKey(source)) {
            return false;
        }

        // An unknown type falls back to type 1. For example, with rules only for 0 and 1, a
        // request for type 7 reads rule 1; if rule 1 is also missing, the lookup below yields null
        // and the method returns false.
        if (!mSongCopyrightMap.get(source).containsKey(copyrightType)) {
            copyrightType = DEFAULT_COPY_RIGHT_TYPE;
        }

        CopyrightRule priceRule = mSongCopyrightMap.get(source).get(copyrightType);
        if (priceRule == null) {
            return false;
        }

        // Levels other than normal and whitelist always answer false.
        if (copyLevelType == SongCopyrightConfig.CopyrightLevel.normal) {
            return priceRule.general;
        } else if (copyLevelType == SongCopyrightConfig.CopyrightLevel.whitelist) {
            return priceRule.white;
        }
        return false;
    }

    public boolean parseJson(String jsonStr) {
        boolean resultBool = true;

        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            log.error(e);
            resultBool = false;
        }
        if (jsonObject == null) {
            return resultBool;
        }

        JSONObject copyrightConfig = null;
        try {
            copyrightConfig = jsonObject.getJSONObject("copyrightConfig");
        } catch (Exception e) {
            log.error(e);
            resultBool = false;
        }
        if (copyrightConfig == null) {
            return resultBool;
        }

        mSongCopyrightMap.clear();
        for (String entryKeys : SongCopyrightConfig.EntryKeys) {
            JSONObject entryJson = null;
            try {
                entryJson = copyrightConfig.getJSONObject(entryKeys);
            } catch (Exception e) {
                log.error(e);
                resultBool = false;
            }

            if (entryJson != null) {
                Map<Integer, CopyrightRule> entryMap = new HashMap<>();
                // Rules are read by position from keys "0" to size-1. An entry {"0":..., "2":...}
                // has size 2, so it reads "0" and "1" and never sees "2".
                for (int i = 0; i < entryJson.size(); i++) {

                    String index = String.valueOf(i);
                    JSONObject configJson = null;
                    try {
                        configJson = entryJson.getJSONObject(index);
                    } catch (Exception e) {
                        log.error(e);
                        resultBool = false;
                    }
                    // A missing or unreadable rule still gets a slot with both flags false, so
                    // indexes stay contiguous.
                    CopyrightRule copyrightRule = new CopyrightRule();
                    if (configJson != null) {
                        copyrightRule.general = configJson.getBooleanValue("general");
                        copyrightRule.white = configJson.getBooleanValue("white");
                    }
                    entryMap.put(i, copyrightRule);
                }

                // 如果有一个匹配项，则直接添加
                if (!entryMap.isEmpty()) {
                    mSongCopyrightMap.put(entryKeys, entryMap);
                }
            }
        }

        return resultBool;
    }

    /**
     * Holds the per-index permissions: general answers the normal level and white the whitelist
     * level. Both stay false when the JSON omits them.
     */
    private static class CopyrightRule {
        boolean general = false;
        boolean white = false;
    }
}
