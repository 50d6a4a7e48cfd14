package com.vv51.mvbox.util;

import android.util.Base64;

/** Base64 text of bytes, without line breaks. */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
