package com.vv51.mvbox.net;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Result of an HTTP request made through HttpRequest: the outcome, the URL and the response text.
 * Progress, bitmap and file results are only reported by the calls that produce them.
 */
public interface HttpResultCallback {
    enum HttpDownloaderResult {
        eNone,
        eSuccessful,
        eReadError,
        eWriterError,
        eUrlIllegal,
        eOpenUrlError,
        eUploadError,
        eDownloadError,
        eAuthenNeed,
        eAuthenInvalid,
        eNetworkFailure,
        eAuthenInvalidUserid,
        eNativeError,
        eNetworkTimeOut,
        eLoginInvalid,
        eSSLHandshake,
        ErrorUserCancel,
        eNetworkNotAvailable,
    }

    void onResponse(HttpDownloaderResult result, String url, String response);

    default void onProgress(String url, float progress) {
    }

    default void onGetBitmapResponse(HttpDownloaderResult result, String url, Bitmap bitmap) {
    }

    default void onGetFileResponse(HttpDownloaderResult result, String url, File file) {
    }
}
