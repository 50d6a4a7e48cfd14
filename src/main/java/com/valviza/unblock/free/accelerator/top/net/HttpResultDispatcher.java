/*
 * Turns a raw completion code from a native HTTP call into an HttpDownloaderResult and passes it
 * on. onHttpResult maps the code, then calls reportResult, which logs it, sends the outcome and
 * the time elapsed since startTime to AnalyticsReporter, and hands the result to the callback.
 * Callers set startTime, url and callback on the public fields before a result arrives.
 */
package com.valviza.unblock.free.accelerator.top.net;


import loghub.LogHolder;

import logging.Logger;

import netcall.HttpResultListener;

import app.report.AnalyticsReporter;

public class HttpResultDispatcher {
    public Logger logger = Logger.getLogger(HttpResultDispatcher.class.getName());
    public String responseText = "";
    /**
     * Must implement HttpResultListener, because reportResult casts it; it is set to null after
     * the first delivery.
     */
    public HttpResultCallback callback = null;
    public boolean finished = false;
    /**
     * Milliseconds from System.currentTimeMillis at request start; reportResult subtracts it from
     * the current time to get the reported duration.
     */
    public long startTime;
    public String url;
    public boolean encrypt;

    /**
     * Synchronized so two concurrent reports cannot both see a non-null callback; analytics are
     * still recorded on every call. requestInfo is dereferenced for logging, so it must not be
     * null.
     */
    public final synchronized void reportResult(int errCode, HttpResultCallback.HttpDownloaderResult result, String responseText, String protocol, String http2Host, RequestHeaders.RequestInfo requestInfo) {
        LogHolder.log.impl.logFormat(logger.tag, "onReponse url = %s, msg = %s, ip = %s, protocol = %s, x-server-addr = %s",
                new Object[]{responseText, protocol, requestInfo.name, requestInfo.protocol, requestInfo.serverAddr});

        AnalyticsReporter.instance.reportHttpResult(errCode, responseText, result, protocol, http2Host, System.currentTimeMillis() - startTime, requestInfo);

        if (callback != null) {
            ((HttpResultListener) callback).onResult(result, responseText, protocol);
            // Clearing the field means any later report for this dispatcher reaches analytics but
            // skips the listener.
            callback = null;
        }
    }

    /**
     * A finished request (RequestHeaders.RequestMarker): the code read as a result, reported with
     * this request's url.
     * Codes below zero give eNone. Codes from 0 up to values.length - 1 are read as an index into
     * HttpNativeCall$Status$ERROR_CODE in declaration order, so reordering that enum changes this
     * mapping. Only codes at or above the enum count are read as HTTP or server status codes.
     */
    public void onHttpResult(final int code, String msg, final String owner, final RequestHeaders.RequestInfo requestInfo) {
        // Normalised so every later step and the report get a non-null message.
        if (msg == null) {
            msg = "";
        }
        final HttpNativeCall$Status$ERROR_CODE[] values = HttpNativeCall$Status$ERROR_CODE.values();
        HttpResultCallback.HttpDownloaderResult commonResult = null;
        if (code < 0) {
            commonResult = HttpResultCallback.HttpDownloaderResult.eNone;
        } else if (code < values.length) {
            // The guard above keeps code inside the array bounds here.
            switch (values[code]) {
            case SUCCESS:
                commonResult = HttpResultCallback.HttpDownloaderResult.eSuccessful;
                break;
            case ERR_CONNECT:
                // The native message is replaced by the text "404", so the report carries that
                // string instead.
                msg = "404";
                commonResult = HttpResultCallback.HttpDownloaderResult.eNetworkFailure;
                break;
            case ERR_CONNECT_TIMEOUT:
                commonResult = HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut;
                break;
            case ERR_CONNECT_TIMEOUT_CONTINUE:
                // As with ERR_CONNECT, the message becomes the text "504" while the result is a
                // timeout.
                msg = "504";
                commonResult = HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut;
                break;
            case ERR_PORT:
            case ERR_SOCKET:
            case ERR_REKEY_CONTINUE:
            case ERR_RESEND:
                commonResult = HttpResultCallback.HttpDownloaderResult.eNativeError;
                break;
            case ERR_SSL_HANDSHAKE:
                commonResult = HttpResultCallback.HttpDownloaderResult.eSSLHandshake;
                break;
            // Any enum constant not listed above maps to eNone.
            default:
                commonResult = HttpResultCallback.HttpDownloaderResult.eNone;
                break;
            }
        } else {
            int status_code = code;
            // For example, 204 becomes 200 and so eSuccessful; 301 or 404 match no branch and give
            // eNone.
            if (code >= 200 && code < 300) {
                status_code = 200;
            }
            if (status_code == 200) {
                commonResult = HttpResultCallback.HttpDownloaderResult.eSuccessful;// 任务顺利通过
            } else if (status_code == 408 || status_code == 504) { // 网络超时
                commonResult = HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut;
            } else if (status_code == 20001) {
                commonResult = HttpResultCallback.HttpDownloaderResult.eAuthenNeed;
            } else if (status_code == 20002) {
                commonResult = HttpResultCallback.HttpDownloaderResult.eAuthenInvalid;
            } else if (status_code == 20003) {
                commonResult = HttpResultCallback.HttpDownloaderResult.eAuthenInvalidUserid;
            } else {
                commonResult = HttpResultCallback.HttpDownloaderResult.eNone;
            }
        }

        // The raw code is passed, not status_code, so a 204 is reported as 204 alongside
        // eSuccessful.
        reportResult(code, commonResult, url, msg, owner, requestInfo);
    }
}
