/*
 * Lists the kinds of post media, each tied to a fixed integer code returned by getValue; @Keep
 * holds the constants through code shrinking.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage;

import androidx.annotation.Keep;

@Keep
public enum PostType {
    SINGLE_VIDEO(1),        //单视频
    SINGLE_PHOTO(2),        //单图片
    MULTI_PHOTOS(3),        //多图片
    MIXED_MEDIA(4)          //混合
    ;
    private final int value;
    private PostType(int value) {
        this.value = value;
    }
    public final int getValue() {
        return this.value;
    }
}
