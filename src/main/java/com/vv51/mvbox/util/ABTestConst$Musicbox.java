/*
 * Links each music library A/B test variant, native or Weex, to its tag string, which getTag
 * returns.
 */
package com.vv51.mvbox.util;

/**
 * 乐库A/B测试
 *
 */

public enum ABTestConst$Musicbox {

    NATIVE("TG_200603_A"),

    WEEX("TG_200603_B");

    private final String tag;

    ABTestConst$Musicbox(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
