package com.vv51.mvbox.kroom.master.pay;

import com.vv51.mvbox.vvbase.Md5;

/** Keys made from text: the MD5 of a lucky-gift batch's text, or of an image's URL for its cache. */
public class ImageKeys {

    public static String hash(String text) {
        return Md5.getMd5(text);
    }

    public static String forUrl(String url) {
        return Md5.getMd5(url);
    }
}
