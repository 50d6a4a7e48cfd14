package com.valviza.unblock.free.accelerator.top.net;

import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.util.Pair2;

/**
 * A task's result code and message read as the accelerator's HttpDownloaderResult: the program's
 * HttpRequest.toResult (both ERROR_CODE and HttpDownloaderResult enums have the same constants in
 * the same order), the message as it passes it on.
 */
public final class ResultFactory {

    private ResultFactory() {
    }

    public static Pair2<HttpResultCallback.HttpDownloaderResult, String> create(int code, String msg) {
        Pair2<com.vv51.mvbox.net.HttpResultCallback.HttpDownloaderResult, String> result = HttpRequest.toResult(code, msg);
        return new Pair2<>(HttpResultCallback.HttpDownloaderResult.valueOf(result.first().name()), result.second());
    }
}
