/*
 * Handles the outcome of an asynchronous OkHttp call and reports it to a RequestCallback as a
 * numeric code, message text and request info. Transport failures are reported as ordinals of
 * HttpNativeCall$Status$ERROR_CODE, while received responses are reported with their HTTP code. A
 * successful body is read, inflated when the server marks it, decoded as UTF-8 and, when an
 * AES-KEY header is present, decrypted through ToolKit before being passed on. Nothing is reported
 * when no callback was given, but the response is still closed.
 */
package com.valviza.unblock.free.accelerator.top.net;

import android.util.Log;

import com.dalbemex.ToolKit;
import com.alibaba.fastjson.JSONObject;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.net.ssl.SSLHandshakeException;


import loghub.LogHolder;

import netutil.ReportUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import request.RequestCallback;

import app.network.StringUtil;

import tracking.EventTracker;

public class NetworkCallback implements Callback {
    public final RequestHeaders listener;
    public final String url;
    /**
     * Cast to RequestCallback at every report, so it must be one.
     */
    public final RequestHeaders.RequestMarker callback;

    public NetworkCallback(RequestHeaders listener, String url, RequestHeaders.RequestMarker callback) {
        this.listener = listener;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        String url = this.url;
        RequestHeaders.RequestMarker callback = this.callback;
        LogHolder.log.impl.logFormat(RequestHeaders.log.tag, "doOnFailure url = %s", new Object[]{url});
        LogHolder.log.error(RequestHeaders.log.tag, e);
        if (callback != null) {
            // Both strings fall back to "" when no exception is given.
            String errMsg = e == null ? "" : e.toString();
            String detail = e == null ? "" : e.toString();
            // Class names are compared exactly, so a subclass of SocketTimeoutException or
            // SSLHandshakeException falls through to ERR_NONE.
            if (e != null && SocketTimeoutException.class.getName().equals(e.getClass().getName())) {
                ((RequestCallback) callback).reportHttpResult(HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal(), e.toString(), e.toString(), RequestHeaders.RequestInfo.EMPTY);
            } else if (e != null && SSLHandshakeException.class.getName().equals(e.getClass().getName())) {
                ((RequestCallback) callback).reportHttpResult(HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal(), e.toString(), e.toString(), RequestHeaders.RequestInfo.EMPTY);
            }else {
                ((RequestCallback) callback).reportHttpResult(HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal(), errMsg, detail, RequestHeaders.RequestInfo.EMPTY);
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        String url = this.url;
        RequestHeaders.RequestMarker callback = this.callback;
        if (callback != null) {
            byte[] t;
            int code = response.code();
            LogHolder.log.impl.logFormat(RequestHeaders.log.tag, "doOnResponse code = %d; url = %s", new Object[]{code, url});
            // Stays the text "null" when the body was not wrapped by ConnectionIpInterceptor, and
            // becomes a null reference if it was wrapped without an address.
            String ip = "null";
            if (response.body() instanceof HttpClients.ResponseBodyWrapper) {
                ip = ((HttpClients.ResponseBodyWrapper) response.body()).ip;
            }
            // A non-2xx response is reported with its code and empty texts; its body is not read.
            if (!response.isSuccessful()) {
                ((RequestCallback) callback).reportHttpResult(code, "", "", RequestHeaders.RequestInfo.fromResponse(ip, response));
            } else {
                byte[] responseByte = null;
                try {
                    // bytes() reads the whole body into memory; an IOException here leaves
                    // responseByte null and leads to the ERR_NONE report below.
                    t = response.body().bytes();
                    String encType = response.headers().get("X-ENC");
                    // Any X-ENC value other than "G" (case-insensitive), or no header at all,
                    // means the body is used as is.
                    if (encType == null || !encType.equalsIgnoreCase("G")) {
                        responseByte = t;
                    } else {
                        // "G" marks a deflated body; a failed inflate leaves responseByte null
                        Inflater inflater = new Inflater();
                        inflater.reset();
                        inflater.setInput(t);
                        // t.length is only a starting capacity; the stream grows when the inflated
                        // data is larger.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream(t.length);
                        try {
                            byte[] buffer = new byte[1024];
                            while (!inflater.finished()) {
                                int n = inflater.inflate(buffer);
                                // Guards against an endless loop: no output while more input or a
                                // dictionary is needed means the stream was cut short, so it is
                                // rejected.
                                if (n == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) {
                                    throw new DataFormatException("truncated deflate stream");
                                }
                                stream.write(buffer, 0, n);
                            }
                            responseByte = stream.toByteArray();
                        } catch (Exception e) {
                            RequestHeaders.log.logError(Log.getStackTraceString(e));
                        } finally {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                RequestHeaders.log.logError(Log.getStackTraceString(e));
                            }
                        }
                        // Frees the inflater's native memory once inflation ends, whether it
                        // succeeded or not.
                        inflater.end();
                    }
                } catch (IOException e) {
                    LogHolder.log.error(RequestHeaders.log.tag, e);
                }

                // Reached when reading or inflating failed; reported as ERR_NONE (ordinal 2)
                // rather than the HTTP code.
                if (responseByte == null) {
                    ((RequestCallback) callback).reportHttpResult(HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal(), "", "", RequestHeaders.RequestInfo.fromResponse(ip, response));
                } else {
                    String content = null;
                    try {
                        content = new String(responseByte, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        LogHolder.log.error(RequestHeaders.log.tag, e);
                    }

                    if (content == null) {
                        ((RequestCallback) callback).reportHttpResult(code, "", "", RequestHeaders.RequestInfo.fromResponse(ip, response));
                    } else {
                        String secretKey = response.headers().get("AES-KEY");
                        // Only a non-empty AES-KEY header triggers decryption; otherwise the UTF-8
                        // text is reported unchanged.
                        if (!StringUtil.isEmpty(secretKey)) {
                            LogHolder.log.impl.logFormat(RequestHeaders.log.tag, "doOnResponse secretKey=%s", new Object[]{"***"});
                            // The header value is decrypted with RSA into the key; a null or empty
                            // result is tracked as an event with the raw header value, and
                            // decryption still goes ahead with it.
                            String decryptKey = ToolKit.getInstance(AcceleratorApplication.instance).decryptRsa(secretKey);
                            if (decryptKey == null || decryptKey.isEmpty()) {
                                JSONObject object = new JSONObject();
                                object.put("error", secretKey);
                                EventTracker.track("toolkit_decrypt_error", object);
                            }
                            String decrypted = ToolKit.getInstance(AcceleratorApplication.instance).decryptRc4(content, decryptKey);
                            if (decrypted == null) {
                                ReportUtil.logger.e("reportRc4DecrypFailureL" + "***" + ":" + content);
                            }

                            if (decrypted == null) {
                                LogHolder.log.error(RequestHeaders.log.tag, "decryption error!");
                            }
                            // The content becomes the decryption result even when that is null,
                            // and that value is what gets reported.
                            content = decrypted;
                        }

                        ((RequestCallback) callback).reportHttpResult(code, content, "", RequestHeaders.RequestInfo.fromResponse(ip, response));
                    }
                }
            }
        }
        // Closes the response on every path, including an unread body after a non-2xx code or a
        // missing callback.
        response.close();
    }
}
