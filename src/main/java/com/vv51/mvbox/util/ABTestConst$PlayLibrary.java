/*
 * Maps the two default-tab A/B variants, normal and show-hot, to their tag strings through getTag.
 */
package com.vv51.mvbox.util;

/**
 * 乐库默认tab，A/B测试
 *
 */

public enum ABTestConst$PlayLibrary {

    NORMAL("WF_210902_A"),

    SHOW_HOT("WF_210902_B");

    private final String tag;

    ABTestConst$PlayLibrary(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
