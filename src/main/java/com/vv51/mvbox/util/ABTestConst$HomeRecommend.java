/*
 * Links the two home recommendation A/B test variants to their tag strings, which getTag returns.
 */
package com.vv51.mvbox.util;

public enum ABTestConst$HomeRecommend {

    NORMAL("TG_200703_A"),

    SHOW_PLAY_COUNT("TG_200703_B");

    private final String tag;

    ABTestConst$HomeRecommend(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
