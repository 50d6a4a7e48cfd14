package com.vv51.mvbox.util;

/** RSA text encryption for the web pages. */
public final class RsaHelper {

    private RsaHelper() {
    }

    /** The server's RSA public key is not in the tree: nothing is encrypted (null; the caller sends ""). */
    public static String encrypt(String text) {
        return null;
    }
}
