package com.vv51.mvbox.vvlive.master.pay;

/** Signing of the icon addresses the live room loads. */
public final class PayUtils {

    private PayUtils() {
    }

    /** The signing secret is not in the tree (lead's decision): the address goes unsigned. */
    public static String sign(String url) {
        return url;
    }
}
