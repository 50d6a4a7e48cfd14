/*
 * Maps each publish-song A/B variant to its tag and a short Chinese label, which getTag and
 * getDescribe return: COMPLETE has "完成" and PUBLISH_SONG has "发布".
 */
package com.vv51.mvbox.util;

/**
 * 发布音乐，提交文本A/B测试
 *
 */

public enum ABTestConst$PublishSong {

    COMPLETE("TG_200701_B","完成"),

    PUBLISH_SONG("TG_200701_C", "发布");

    private final String tag;
    private final String describe;

    ABTestConst$PublishSong(String tag, String describe) {
        this.tag = tag;
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTag() {
        return tag;
    }
}
