package com.valviza.unblock.free.accelerator.top.net;

import logimpl.Logger2;

import loghub.LogHolder;

import logging.Logger;

import netcall.HttpResultListener;

import app.report.AnalyticsReporter;

public class HttpResultDispatcher {
    public Logger logger = Logger.getLogger(HttpResultDispatcher.class.getName());
    public String responseText = "";
    public HttpResultCallback callback = null;
    public boolean finished = false;
    public long startTime;

    public final synchronized void reportResult(int errCode, HttpResultCallback.HttpDownloaderResult result, String responseText, String protocol, String http2Host, RequestHeaders.RequestInfo requestInfo) {
        ((Logger2) LogHolder.log.impl).logFormat(logger.tag, "onReponse url = %s, msg = %s, ip = %s, protocol = %s, x-server-addr = %s",
                new Object[]{responseText, protocol, requestInfo.name, requestInfo.protocol, requestInfo.serverAddr});

        AnalyticsReporter.instance.reportHttpResult(errCode, responseText, result, protocol, http2Host, System.currentTimeMillis() - startTime, requestInfo);

        if (callback != null) {
            ((HttpResultListener) callback).onResult(result, responseText, protocol);
            callback = null;
        }
    }
}
