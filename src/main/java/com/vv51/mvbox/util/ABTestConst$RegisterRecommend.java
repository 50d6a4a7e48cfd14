/*
 * Holds a single register-recommend variant, NORMAL, whose getTag returns the only tag,
 * "TG_200802_B".
 */
package com.vv51.mvbox.util;

/**
 * 注册时是否显示推荐关注的用户
 *
 */

public enum ABTestConst$RegisterRecommend {

    NORMAL("TG_200802_B");

    private final String tag;

    ABTestConst$RegisterRecommend(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
