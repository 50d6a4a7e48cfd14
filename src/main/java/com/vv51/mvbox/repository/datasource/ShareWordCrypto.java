package com.vv51.mvbox.repository.datasource;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Turns a share word into the local key the share-word check is sent: the version, then the word's UTF-8 in URL-safe Base64. */
public class ShareWordCrypto {

    public static final ShareWordCrypto instance = new ShareWordCrypto();

    public String encode(String word, int version) {
        return version + ":" + Base64.encodeToString(word.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
