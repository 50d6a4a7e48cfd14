package com.valviza.unblock.free.accelerator.top.repository.exception;

import com.valviza.unblock.free.accelerator.top.net.HttpResultCallback;

/** A request that failed: its result, url and the text that came back. */
public class HttpResultException extends Exception {

    public final HttpResultCallback.HttpDownloaderResult result;
    public final String url;
    public final String info;

    public HttpResultException(HttpResultCallback.HttpDownloaderResult result, String url, String info) {
        super(result + " " + url + " " + info);
        this.result = result;
        this.url = url;
        this.info = info;
    }
}
