/*
 * Maps a locale to one of four language choices. Each choice carries a display name read from
 * string resources when the enum is first loaded, a locale-style symbol and an integer type from
 * -1 to 2.
 */
package com.vv51.mvbox.settings.settingup;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import java.util.Locale;

public enum MultipleLanguage {
    UN_KNOWN(ResourceUtil.getString(R.string.unknown), "un_know", -1),
    SIMPLE_CHINESE(ResourceUtil.getString(R.string.simple_chinese), "zh_CN", 0),
    TAIWAN_CHINESE(ResourceUtil.getString(R.string.traditional_chinese_taiwan), "zh_TW", 1),
    HK_CHINESE(ResourceUtil.getString(R.string.traditional_chinese), "zh_HK", 2);

    private String mName;
    private String mSymbol;
    private int mType;
    private static final String HK = "HK";

    MultipleLanguage(String name, String symbol, int type) {
        this.mName = name;
        this.mSymbol = symbol;
        this.mType = type;
    }

    public String getName() {
        return mName;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public int getType() {
        return mType;
    }

    /**
     * Only the country code is checked. TW gives TAIWAN_CHINESE, HK gives HK_CHINESE, and null or
     * any other country falls back to SIMPLE_CHINESE, so UN_KNOWN is never returned here. For
     * example, new Locale("zh", "HK") yields HK_CHINESE, while Locale.US yields SIMPLE_CHINESE.
     */
    public static MultipleLanguage getLanguageByLocale(Locale locale) {
        if (locale == null) {
            return SIMPLE_CHINESE;
        }
        if (StringUtils.isEqual(locale.getCountry(), Locale.TAIWAN.getCountry())) {
            return TAIWAN_CHINESE;
        }
        if (StringUtils.isEqual(locale.getCountry(), HK)) {
            return HK_CHINESE;
        }
        return SIMPLE_CHINESE;
    }
}
