/*
 * Handles the OkHttp outcome of a DoPost request. It records one HTTP stat through StatReporter4
 * and posts exactly one callback Runnable to KProtoMaster._handler, so the ProtoResponseCallback
 * always runs on that handler's thread. A transport failure posts PostFailureRunnable, a non-2xx
 * reply HttpErrorRunnable, a body rejected by ProcessResponse EmptyBodyRunnable, undecodable text
 * NullTextRunnable, unparseable JSON ParseErrorRunnable, and a parsed reply
 * ResultDispatchRunnable. Statuses 600 and 601 also post ForceLogoutRunnable ahead of the error
 * Runnable. The Runnables read callback, master and tag directly from this object.
 */
package com.vv51.mvbox.kroom.master.proto;

import com.google.gson.Gson;
import com.vv51.mvbox.HttpNativeCall$Status$ERROR_CODE;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.Pair2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import monitor.ResponseMonitor;
import httpbody.ResponseBodies;

class ProtoPostCallback implements Callback {

    /**
     * Supplies ProcessResponse, getPostParams, logout and showForbiddenDialog to this class and
     * its Runnables.
     */
    final KProtoMaster master;
    final String url;
    final long startTime;
    final KProtoMaster.ProtoResponseCallback callback;
    /**
     * Used only for logging form fields through getPostParams and never resent.
     */
    final RequestBody body;
    final Type type;
    /**
     * Passed to showForbiddenDialog as the dialog tag, and DoPost sets it to the url.
     */
    final String tag;

    ProtoPostCallback(KProtoMaster master, String url, long startTime, KProtoMaster.ProtoResponseCallback callback, RequestBody body,
            Type type, String tag
    ) {

        this.master = master;
        this.url = url;
        this.startTime = startTime;
        this.callback = callback;
        this.body = body;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public void onFailure(final Call call, final IOException exception) {
        String dest = exception.toString();
        int status_code;
        // Same exact-class-name test as DoGet. The resulting code reaches only the stat, while the
        // listener always gets status 0 from PostFailureRunnable.
        if (SocketTimeoutException.class.getName().equals(exception.getClass().getName()))
            status_code = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
        else if (SSLHandshakeException.class.getName().equals(exception.getClass().getName()))
            status_code = HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal();
        else
            status_code = HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal();
        Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(status_code, dest);
        String desc = results.second();
        HttpResultCallback.HttpDownloaderResult result = results.first();
        StatReporter4.reportHttp(url, result, status_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.empty());

        KProtoMaster._handler.post(new PostFailureRunnable(this, exception));
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        String body = "null";
        if (response.body() instanceof ResponseBodies.TextBody)
            body = ((ResponseBodies.TextBody) response.body()).getText();
        // 600 also enters this branch, but ForceLogoutRunnable acts only on 601. It is posted
        // before HttpErrorRunnable, so the logout runs first on the handler thread.
        if (response.code() == 601 || response.code() == 600) {
            // double check
            int code = response.code();
            KProtoMaster._handler.post(new ForceLogoutRunnable(this, code));
        }

        // The HTTP status is recorded in the stat, but the listener receives 0 through
        // HttpErrorRunnable, whereas DoGet passes the status code itself.
        if (!response.isSuccessful()) {
            KProtoMaster._handler.post(new HttpErrorRunnable(this));
            int key_code = response.code();
            Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, "");
            String desc = results.second();
            HttpResultCallback.HttpDownloaderResult result = results.first();
            StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
            // The body was never read on this path, so closing it here releases the connection.
            response.close();
            return;
        }

        // Null covers an unreadable body, a failed inflate and an X-CRC mismatch. All three reach
        // the listener as status 0.
        byte[] data = master.ProcessResponse(response);
        if (data == null) {
            KProtoMaster._handler.post(new EmptyBodyRunnable(this));
            int key_code = response.code();
            Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, "");
            String desc = results.second();
            HttpResultCallback.HttpDownloaderResult result = results.first();
            StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
            return;
        }
        String text = null;
        try {
            text = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            KProtoMaster.log.error(e1);
        }
        final String json = text;
        // The line is logged before the null check, so undecodable text appears as "null"; the
        // params come from getPostParams, which masks roomPassword.
        KProtoMaster.log.info("response_code = " + response.code() + ",params={" + master.getPostParams(this.body) + "},url=" + url + ", json=" + text);
        if (text == null) {
            KProtoMaster._handler.post(new NullTextRunnable(this));
            int key_code = response.code();
            Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, "");
            String desc = results.second();
            HttpResultCallback.HttpDownloaderResult result = results.first();
            StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
            return;
        }

        Gson gson = new Gson();
        VVProtoRsp rsp = null;
        try {
            // Gson yields null for empty text and throws on malformed JSON, and both cases end in
            // ParseErrorRunnable.
            rsp = gson.fromJson(text, type);
        } catch (Exception e) {
            KProtoMaster.log.exception(e, "ProcessTask json error " + url + ",params={" + master.getPostParams(this.body) + "}");
        }

        if (rsp == null) {
            KProtoMaster._handler.post(new ParseErrorRunnable(this));
            int key_code = response.code();
            Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, text);
            String desc = results.second();
            HttpResultCallback.HttpDownloaderResult result = results.first();
            StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
            return;
        }

        // Only the success path passes the body text to toResult and ResponseMonitor.
        int key_code = response.code();
        Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, text);
        ResponseMonitor.record(results.first(),json);
        String desc = results.second();
        HttpResultCallback.HttpDownloaderResult result = results.first();
        StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
        // Unlike DoGet, no result 10011 filter applies. ResultDispatchRunnable chooses between
        // onSuccess and the forbidden dialog.
        KProtoMaster._handler.post(new ResultDispatchRunnable(this, rsp));
    }

}
