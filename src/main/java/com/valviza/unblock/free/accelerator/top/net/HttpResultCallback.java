/*
 * Holds the result categories a request can end in; HttpResultDispatcher turns raw codes into one
 * of them, falling back to eNone.
 */
package com.valviza.unblock.free.accelerator.top.net;

public interface HttpResultCallback {
    public static enum HttpDownloaderResult {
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
}
