package com.vv51.mvbox.vvlive.master.pay;

import com.vv51.mvbox.vvbase.Md5;

/** The key a label is kept under: its text's MD5 (a guess: the tree only passes it on). */
public final class PayKeyUtil {

    private PayKeyUtil() {
    }

    public static String getKey(String text) {
        return Md5.getMd5(text == null ? "" : text);
    }
}
