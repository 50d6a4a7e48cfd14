/*
 * Maps each of the three record-publish A/B variants to a tag and a Chinese label, which getTag
 * and getDescribe return unchanged. For example, NEXT_STEP gives "TG_200601_C" and "下一步".
 */
package com.vv51.mvbox.util;

/**
 * A/B测试-录音发布作品
 *
 */

public enum ABTestConst$RecordPublishWork {

    PUBLISH("TG_200601_A", "发布"),

    PRODUCT_WORK("TG_200601_B", "生成作品"),

    NEXT_STEP("TG_200601_C", "下一步");


    private final String tag;
    private final String describe;

    ABTestConst$RecordPublishWork(String tag, String describe) {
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
