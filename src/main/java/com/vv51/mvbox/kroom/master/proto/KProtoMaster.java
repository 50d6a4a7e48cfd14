/*
 * Sends HTTP requests for room, user, gift and pack data and hands each parsed reply to a typed
 * listener on the thread of the static _handler. Each public request method gets its URL from
 * KConfMaster, pairs it with a Gson TypeToken, and calls DoGet or DoPost with a
 * ProtoResponseCallback wrapper that checks the listener before casting and forwarding. DoGet
 * handles its OkHttp response inline, while DoPost passes it to ProtoPostCallback, which calls
 * back into ProcessResponse, getPostParams, logout and showForbiddenDialog. ProcessResponse undoes
 * the decryption, compression and checksum steps that the X-ENC, X-GZIP and X-CRC headers
 * announce. setContext and setServiceFactory must run before onCreate and before any request,
 * because both fields are read without null checks.
 */
package com.vv51.mvbox.kroom.master.proto;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.HttpNativeCall$Status$ERROR_CODE;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.AppConfig;
import com.vv51.mvbox.kroom.master.conf.KConfMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GetBatchUserInfoRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GetOnLineUserListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPackConfigByIDRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPayPackItemRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUseRechargeRebateCardRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GetUserInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KCreateRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KEnterRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KQueryCloseRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KQueryRoomBlackListRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KQueryRoomMangeListRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KQueryRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KQueryRoomSilenceListRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomOnLineUserListRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomReceiveLiftListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.MergeChipRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.QueryRedPacketReceiveDetailRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemLivePrivateRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.UseExperienceDoubleCardRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.UseGeneralCardRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.test.LoginActivity;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvbase.SystemInformation;

import common.AppInfo;
import common.HashUtil;
import logging.Logger;
import monitor.ResponseMonitor;
import httpbody.ResponseBodies;
import widget.ConfirmDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ui.DialogHelper;

public class KProtoMaster implements ServiceLifecycle2, ServiceLifecycle {

    /**
     * Shared with ProtoPostCallback, which logs through this same logger.
     */
    static final Logger log = Logger.create(KProtoMaster.class);
    /**
     * A no-argument Handler binds to the Looper of the thread that first initialises this class.
     * Every listener callback, logout and dialog therefore runs on that thread, and
     * ProtoPostCallback and the Runnable classes post to this same instance.
     */
    static final Handler _handler = new Handler();
    /**
     * Source of KConfMaster and LoginManager, and set by setServiceFactory. getConfMaster and
     * logout dereference it directly, so it must be set before any request.
     */
    private ServiceFactory mServiceFactory;
    private Context mContext;
    /**
     * Activity that showForbiddenDialog draws on. It is held until setCurrentActivity replaces it.
     */
    private BaseFragmentActivity mCurrentActivity;
    /**
     * Filled in onCreate from SystemInformation.getMid and read only through getCID.
     */
    private String m_pcid = null;
    /**
     * Sent as the X-TOKEN header by DoGet and DoPost. It is volatile because SetToken may write it
     * on one thread while a request is started on another.
     */
    private volatile String m_token = null;
    /**
     * ProcessResponse decrypts an X-ENC body only while this is non-null.
     */
    private String m_encryptKey = null;

    /**
     * Runs a GET, parses the reply into type with Gson, and posts at most one outcome to callback
     * on _handler's thread. The outcome is onSuccess, or onError with 4 for no network or a
     * transport failure, the HTTP status for a non-2xx reply, 0 when ProcessResponse rejects the
     * body, or 2 for text that cannot be decoded or parsed. A parsed reply whose result is 10011
     * gets no callback at all.
     */
    private void DoGet(final String url, final Type type, final ProtoResponseCallback callback) {
        Request.Builder builder = new Request.Builder();
        // Common headers go on first, so the token below can replace any X-TOKEN they set.
        NetManager.getInstance().applyCommonHeaders(builder);
        if (!StringUtils.isEmpty(m_token)) {
            // Removing before adding leaves exactly one X-TOKEN header on the request.
            builder.removeHeader("X-TOKEN");
            try {
                builder.addHeader("X-TOKEN", m_token);
            } catch (Exception e) {
                log.error(e);
            }
        }

        // Only URLs containing the configured get51vvCom() host get the x-ts and x-key pair, and a
        // null pair leaves them off. If addHeader throws, for example on a null value, the error
        // is logged and the request still goes out, possibly carrying only x-ts.
        if (url.contains(get51vvCom())) {
            Pair2<String, String> tsAndKey = NetManager.getInstance().getEncryptionHeaders(url);
            if (tsAndKey != null) {
                try {
                    builder.addHeader("x-ts", tsAndKey.first());
                    builder.addHeader("x-key", tsAndKey.second());
                } catch (Exception e) {
                    log.exception(e, "DoGet");
                }
            }
        }
        // Start of the duration that every StatReporter4.reportHttp call below records, including
        // the offline case.
        final long startTime = System.currentTimeMillis();
        //请求之前先判断当前的网络状态
        if(NetInformation.getNetType() == NetInformation.NetType.NET_TYPE_NO) {
            // With no network, the listener gets status 4 through the handler and no Call is
            // built. The stat is recorded right away on the calling thread.
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    //无网络，访问失败
                    log.error("网络异常 NET_TYPE_NO " + url);
                    callback.onError(4, 0, null);
                }
            });
            // The ERR_CONNECT ordinal serves as both the reported status and the toResult input,
            // so offline GETs appear in stats as connection errors even though no socket was
            // opened.
            HttpNativeCall$Status$ERROR_CODE error_code = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT;
            Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(error_code.ordinal(), "");
            String desc = results.second();
            HttpResultCallback.HttpDownloaderResult result = results.first();
            StatReporter4.reportHttp(url, result, error_code.ordinal(), desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.empty());
            return;
        }

        log.info("DoGet url = " + url);
        final Call call = NetManager.getInstance().getClient().newCall(
                builder.url(url).build());

        // FirebasePerfOkHttpClient.enqueue wraps the asynchronous call for Firebase Performance
        // timing. Both callbacks below run on an OkHttp worker thread, which is why each listener
        // call is posted to _handler.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, final IOException exception) {
                // The exception text becomes the stat description for this failure.
                String dest = exception.toString();
                int status_code;
                // This compares exact class names, so only SocketTimeoutException itself and
                // SSLHandshakeException itself get their own codes. A subclass of either, or any
                // other IOException such as ConnectException, is recorded as ERR_NONE.
                if (SocketTimeoutException.class.getName().equals(exception.getClass().getName()))
                    status_code = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
                else if (SSLHandshakeException.class.getName().equals(exception.getClass().getName()))
                    status_code = HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal();
                else
                    status_code = HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal();
                Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(status_code, dest);
                String desc = results.second();
                HttpResultCallback.HttpDownloaderResult result = results.first();
                // The stat is recorded on the OkHttp thread before the error callback is posted,
                // so it is written even if the listener has gone.
                StatReporter4.reportHttp(url, result, status_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.empty());
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        log.warn("请求异常 " + url + " " + exception.getMessage(), exception);
                        // Transport failures use status 4, the same code as the offline path, so
                        // listeners cannot tell the two apart.
                        callback.onError(4, 0, exception);
                    }
                });

                log.error(exception);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final int code = response.code();
                // The raw text for stats is available only from a ResponseBodies.TextBody. Any
                // other body type is recorded as the literal string "null".
                String body = "null";
                if (response.body() instanceof ResponseBodies.TextBody)
                    body = ((ResponseBodies.TextBody) response.body()).getText();
                // Both 600 and 601 enter this branch, but only 601 logs out. Neither code is 2xx,
                // so the isSuccessful check below also posts onError with that code; it is posted
                // after the logout Runnable, so it runs second.
                if (response.code() == 601 || response.code() == 600) {
                    // double check
                    _handler.post(new Runnable() {

                        @Override
                        public void run() {

                            if (code == 601) {
                                logout();
                            }
                        }
                    });

                }

                // isSuccessful is true only for 200 to 299, so any other status becomes onError
                // with the HTTP code itself as status_code.
                if (response.isSuccessful() == false) {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(code, 0, null);
                        }
                    });
                    int key_code = response.code();
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, "");
                    String desc = results.second();
                    HttpResultCallback.HttpDownloaderResult result = results.first();
                    StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
                    // The body was never read on this path, so closing it here releases the
                    // connection.
                    response.close();
                    return;
                }

                // Null means the body could not be read, could not be inflated, or failed its
                // X-CRC check.
                byte[] data = ProcessResponse(response);
                if (data != null) {
                    String text = null;
                    try {
                        // Decoding with a named charset can throw only
                        // UnsupportedEncodingException, which leaves text null.
                        text = new String(data, "utf-8");


                        // map gender letters and empty gender to numeric values
                        text = text.replace("\"gender\":\"M\"", "\"gender\":1");
                        text = text.replace("\"gender\":\"F\"", "\"gender\":2");
                        // These are plain text matches: "gender":"M" becomes "gender":1, and both
                        // "F" and an empty string become 2. A spelling with spaces around the
                        // colon, such as "gender" : "M", passes to Gson unchanged.
                        text = text.replace("\"gender\":\"\"", "\"gender\":2");




                    } catch (UnsupportedEncodingException e1) {
                        log.exception(e1, "url = " + url);
                    }
                    // Reached only when UTF-8 decoding threw. The listener gets status 2, the same
                    // code as a JSON parse failure.
                    if (text == null) {
                        _handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(2, 0, null);
                            }
                        });
                        int key_code = response.code();
                        Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, "");
                        String desc = results.second();
                        HttpResultCallback.HttpDownloaderResult result = results.first();
                        StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
                        return;
                    }

                    final String json = text;
                    // Logs the full JSON after the gender rewrite, so the log shows exactly what
                    // Gson parses.
                    log.info("response_code = " + code + ",url=" + url + ", json=" + text);
                    Gson gson = new Gson();
                    VVProtoRsp rsp = null;
                    try {
                        // Gson returns null for empty or whitespace-only text and throws on
                        // malformed JSON. Both cases leave rsp null and lead to onError with
                        // status 2.
                        rsp = gson.fromJson(json, type);
                    } catch (Exception e) {
                        log.exception(e, "ProcessTask json error " + url);
                    }

                    if (rsp != null) {
                        int key_code = response.code();
                        // Only the success path passes the body text to toResult and
                        // ResponseMonitor; the failure paths pass an empty string.
                        Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, text);
                        ResponseMonitor.record(results.first(),json);
                        String desc = results.second();
                        HttpResultCallback.HttpDownloaderResult result = results.first();
                        StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
                        final VVProtoRsp rsp1 = rsp;
                        _handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // A reply whose result is 10011 is dropped here: neither onSuccess
                                // nor onError runs, so the listener hears nothing for that
                                // request.
                                if (rsp1.result != 10011)
                                    callback.onSuccess(rsp1);
                            }
                        });
                    } else {
                        // Parsing produced no object, so the listener gets status 2, while the
                        // stat still carries the raw JSON.
                        _handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(2, 0, null);
                            }
                        });
                        int key_code = response.code();
                        Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, json);
                        String desc = results.second();
                        HttpResultCallback.HttpDownloaderResult result = results.first();
                        StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
                    }

                } else {
                    // ProcessResponse rejected the body, and the listener gets status 0 with no
                    // exception.
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(0, 0, null);
                        }
                    });
                    int key_code = response.code();
                    Pair2<HttpResultCallback.HttpDownloaderResult, String> results = HttpRequest.toResult(key_code, "");
                    String desc = results.second();
                    HttpResultCallback.HttpDownloaderResult result = results.first();
                    StatReporter4.reportHttp(url, result, key_code, desc, System.currentTimeMillis() - startTime, NetManager.StatInfo.of(body, response));
                }
            }
        });
    }

    /**
     * Sends requestBody as a POST with the same X-TOKEN and x-ts/x-key headers as DoGet. The reply
     * goes to ProtoPostCallback, which records stats, logs the form fields through getPostParams,
     * and routes the outcome through the Runnable classes.
     */
    private void DoPost(final String url, RequestBody requestBody, final Type type, final ProtoResponseCallback callback) {
        Request.Builder builder = new Request.Builder();
        NetManager.getInstance().applyCommonHeaders(builder);
        if (!StringUtils.isEmpty(m_token)) {
            builder.removeHeader("X-TOKEN");
            try {
                builder.addHeader("X-TOKEN", m_token);
            } catch (Exception e) {
                log.error(e);
            }
        }

        // Same host rule as DoGet: only URLs containing get51vvCom() get the x-ts and x-key
        // headers.
        if (url.contains(get51vvCom())) {
            Pair2<String, String> tsAndKey = NetManager.getInstance().getEncryptionHeaders(url);
            if (tsAndKey != null) {
                try {
                    builder.addHeader("x-ts", tsAndKey.first());
                    builder.addHeader("x-key", tsAndKey.second());
                } catch (Exception e) {
                    log.exception(e, "DoPost");
                }
            }
        }

        // The request is built before the offline check, so an unparseable url throws to the
        // caller whether or not there is a network.
        final Request request = builder.url(url)
                .post(requestBody)
                .build();

        //请求之前先判断当前的网络状态
        if(NetInformation.getNetType() == NetInformation.NetType.NET_TYPE_NO) {
            // Offline POSTs fail with status 4 through the handler, but unlike DoGet they record
            // no stat entry.
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    //无网络，访问失败
                    callback.onError(4, 0, null);
                }
            });
            return;
        }

        // Taken after the offline check, so the recorded duration covers only the network call and
        // its handling.
        final long startTime = System.currentTimeMillis();
        log.info("DoPost url = " + url);

        Call call = NetManager.getInstance().getClient().newCall(request);
        // The url is passed twice: once as the stats url and once as the tag that
        // showForbiddenDialog hands to DialogHelper.
        FirebasePerfOkHttpClient.enqueue(call, new ProtoPostCallback(this, url, startTime, callback, requestBody, type, url)
        );
    }

    /**
     * Turns the raw body into plain bytes in the order the headers describe. It first decrypts
     * when X-ENC is "true" in any case and m_encryptKey is set, then inflates when X-GZIP is
     * "true", then compares HashUtil.md5 of the result with X-CRC. It returns null if the body
     * cannot be read, inflation fails, or a 32-character X-CRC does not match. DoGet and
     * ProtoPostCallback both call it.
     */
    final byte[] ProcessResponse(Response response) {
        byte[] data = null;
        try {
            // bytes() reads the whole body into memory and closes it, so the response body cannot
            // be read a second time.
            data = response.body().bytes();
        } catch (IOException e) {
            return null;
        }

        // Decrypting first means the inflater and the X-CRC hash below both work on decrypted
        // bytes.
        if (response.header("X-ENC") != null && response.header("X-ENC").equalsIgnoreCase("true") &&
                m_encryptKey != null) {
            Rc4Cipher cipher = new Rc4Cipher();
            data = cipher.decrypt(data);
        }

        // A failed inflate returns null at once, so no checksum is computed over partial data.
        if (response.header("X-GZIP") != null && response.header("X-GZIP").equalsIgnoreCase("true")) {
            data = decompress(data);
            if (data == null)
                return null;
        }

        // Only a 32-character X-CRC is checked, and the comparison ignores case. A header of any
        // other length, for example 31 characters, skips the check, while a mismatch discards the
        // whole response.
        if (response.header("X-CRC") != null &&
                response.header("X-CRC").length() == 32 &&
                !HashUtil.md5(data).equalsIgnoreCase(response.header("X-CRC"))) {
            return null;
        }

        return data;
    }

    /**
     * Inflates a zlib-wrapped stream, which is what a default Inflater expects, in 1024-byte
     * steps. It returns null and logs on any error, including a stream that ends early.
     */
    private byte[] decompress(byte[] data) {
        byte[] output = null;
        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);

        // Starts with capacity equal to the compressed length and grows as inflated data is
        // written.
        ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                // All input is supplied at once, so an inflate call that returns 0 bytes while the
                // stream is unfinished and needs more input or a dictionary can never make
                // progress. Throwing here ends what would otherwise be an endless loop.
                if (i == 0 && !decompresser.finished() && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("truncated deflate stream");
                }
                o.write(buf, 0, i);
            }
            output = o.toByteArray();
        } catch (Exception e) {
            output = null;
            log.error(e);
        } finally {
            try {
                o.close();
            } catch (IOException e) {
                log.error(e);
            }
        }
        // end() releases the Inflater's native memory. It runs after both success and failure,
        // because the catch block absorbs every exception.
        decompresser.end();
        return output;
    }

    /**
     * DoGet and DoPost use this host string with url.contains to decide whether to add the x-ts
     * and x-key headers.
     */
    private String get51vvCom(){
        return AppConfig.getInstance().get51vvCom();
    }

    /**
     * Renders FormBody fields for logging as encoded name=value text, with roomPassword replaced
     * by ***. Any other body type yields the fixed text "not formBody".
     */
    final String getPostParams(RequestBody body){
        if (body instanceof FormBody) {
            FormBody bodys = (FormBody) body;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bodys.size(); i++) {
                sb.append(bodys.encodedName(i)).append("=");
                // the room password is kept out of the log
                if ("roomPassword".equals(bodys.encodedName(i))) {
                    // Masking happens before any value text is appended, so the password never
                    // reaches the log string.
                    sb.append("***");
                } else {
                    sb.append(bodys.encodedValue(i));
                }
            }
            return sb.toString();
        }
        return "not formBody";
    }

    public void SetCID(String cid) {
        m_pcid = cid;
    }

    public String getCID(){
        return m_pcid;
    }

    /**
     * The next DoGet or DoPost sends this value as X-TOKEN. An empty or null token sends none of
     * this class's own X-TOKEN.
     */
    public void SetToken(String token) {
        m_token = token;
    }

    /**
     * Reads the token from UserSessionHolder rather than m_token, so the result can differ from
     * the X-TOKEN that SetToken set for requests.
     */
    public String getToken(){
        return session.UserSession.UserSessionHolder.getToken();
    }

    public void SetProduct(String product) {

    }

    public void SetVersion(String version) {

    }

    public void SetOS(String os) {

    }

    public void SetChannel(String channel) {

    }

    public void SetModel(String model) {

    }

    /**
     * Looks the provider up on every call and needs setServiceFactory to have run first.
     */
    private KConfMaster getConfMaster() {
        return mServiceFactory.getServiceProvider(KConfMaster.class);
    }

    /**
     * The 03 and 04 activity queries differ only in the KConfMaster URL. Both parse into
     * GetActivities03InfoRsp and share getActivitiesInfo.
     */
    public void getActivities03Info(long roomID, final ActivitiesInfoCallback listener) {
        String url = getConfMaster().getActivities03Info(roomID);
        getActivitiesInfo(listener, url);
    }

    public void getActivities04Info(long roomID, final ActivitiesInfoCallback listener) {
        String url = getConfMaster().getActivities04Info(roomID);
        getActivitiesInfo(listener, url);
    }

    /**
     * An empty URL returns silently, so the listener receives neither a result nor an error.
     */
    private void getActivitiesInfo(final ActivitiesInfoCallback listener, String url) {
        if (StringUtils.isEmpty(url)){
            return;
        }

        TypeToken<GetActivities03InfoRsp> rspType = new TypeToken<GetActivities03InfoRsp>() {
        };
        // Like most wrappers in this class, this one forwards only when the listener is non-null
        // and listener.IsCallable() is true. It then casts rsp to the TypeToken's class, so the
        // callback type and the token must name the same class.
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onActivitiesInfo((GetActivities03InfoRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Passes iNum as 0 to the five-argument overload.
     */
    public void GetOnLineUserList(long RoomID, int iKind, int iStart, final OnLineUserListCallback listener) {
        GetOnLineUserList(RoomID, iKind, iStart, 0, listener);
    }

    /**
     * The room, kind, start index and count go to KConfMaster unchanged to build the GET URL.
     */
    public void GetOnLineUserList(long RoomID, int iKind, int iStart, int iNum, final OnLineUserListCallback listener) {
        String url = getConfMaster().getOnLineUserListUrl(RoomID, iKind, iStart, iNum);
        TypeToken<GetOnLineUserListRsp> rspType = new TypeToken<GetOnLineUserListRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onOnLineUserList((GetOnLineUserListRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * All order fields, including the boxed customAmount, are placed into the GET URL by
     * KConfMaster. No request body is sent.
     */
    public void CreateOrder(String sBindingID, int eAppID,int sTxCnt,final String sTxID, final long ui64CouponID,final Long customAmount,final CreateOrderCallback listener) {
        String url = getConfMaster().getCreateAppOrderUrl(sBindingID, eAppID,sTxCnt,sTxID, ui64CouponID,customAmount);
        TypeToken<CreateOrderRsp> rspType = new TypeToken<CreateOrderRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onOrderCreated((CreateOrderRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * LivePrivateRemoveCallback declares a VVProtoRsp parameter, and the value handed over here
     * has been cast to RemLivePrivateRsp.
     */
    public void RemoveLivePrivateAuthority(long roomId, long userId, final LivePrivateRemoveCallback listener) {
        String url = getConfMaster().getRemLivePrivate(roomId, userId);
        TypeToken<RemLivePrivateRsp> rspType = new TypeToken<RemLivePrivateRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onLivePrivateRemoved((RemLivePrivateRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Looks up receive details for one red packet in a room by its packID, using a GET.
     */
    public void QueryRedPacketReceiveDetail(long roomID,long packID, final RedPacketDetailCallback listener) {
        String url = getConfMaster().getQueryRedPacketReceiveDetail(roomID, packID);
        TypeToken<QueryRedPacketReceiveDetailRsp> rspType = new TypeToken<QueryRedPacketReceiveDetailRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onRedPacketDetail((QueryRedPacketReceiveDetailRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * The user and room IDs go into the GET URL, and the result arrives through onMergeChipResult.
     */
    public void GetMergeChip(long ui64UserID, long ui64RoomID, final MergeChipCallback listener) {
        String url = getConfMaster().getMergeChipUrl(ui64UserID, ui64RoomID);
        TypeToken<MergeChipRsp> rspType = new TypeToken<MergeChipRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onMergeChipResult((MergeChipRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Fetches the closing information for a room and passes it to onCloseRoomInfo.
     */
    public void queryCloseRoom(long roomID, final CloseRoomCallback listener) {
        String url = getConfMaster().getCloseRoomUrl(roomID);
        TypeToken<KQueryCloseRoomRsp> rspType = new TypeToken<KQueryCloseRoomRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onCloseRoomInfo((KQueryCloseRoomRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * This wrapper overrides IsCallable to always return true. Success is therefore forwarded
     * whenever the listener is non-null, regardless of listener.IsCallable(), while errors still
     * check it.
     */
    public void getPayPackItem(long roomID, long packID, int indexID, int pageSize, final PayPackItemCallback listener) {
        String url = getConfMaster().getPayPackItem(roomID, packID, indexID, pageSize);
        TypeToken<GetPayPackItemRsp> rspType = new TypeToken<GetPayPackItemRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && IsCallable())
                    listener.onPayPackItems((GetPayPackItemRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * A GET keyed only by room ID, with the reply passed to onPackChanged.
     */
    public void UserPackChange(long roomID, final PackChangeCallback listener) {
        String url = getConfMaster().getUserPackChange(roomID);
        TypeToken<GetUserPackChangeRsp> rspType = new TypeToken<GetUserPackChangeRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onPackChanged((GetUserPackChangeRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * All four IDs go into the GET URL; which user is described depends on how KConfMaster places
     * them.
     */
    public void GetUserInfoInRoom(long roomID, long userID, long selectedUserID, long requestUserID, final UserInfoCallback listener) {
        String url = getConfMaster().getUserInfoUrlInRoom(roomID, userID, selectedUserID, requestUserID);
        TypeToken<GetUserInfoRsp> rspType = new TypeToken<GetUserInfoRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onUserInfo((GetUserInfoRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Sends the user ID and card type as GET parameters and forwards UseGeneralCardRsp.
     */
    public void UseGeneralCard(long userID, int cardType, final GeneralCardCallback listener) {
        String url = getConfMaster().getUseGeneralCardUrl(userID, cardType);
        TypeToken<UseGeneralCardRsp> rspType = new TypeToken<UseGeneralCardRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onGeneralCardUsed((UseGeneralCardRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * As in getPayPackItem, IsCallable is fixed at true, so onSuccess skips listener.IsCallable()
     * and onError does not.
     */
    public void getUseRechargeRebateCard(long roomID, final RechargeRebateCardCallback listener) {
        String url = getConfMaster().getUseRechargeRebateCard(roomID);
        TypeToken<GetUseRechargeRebateCardRsp> rspType = new TypeToken<GetUseRechargeRebateCardRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && IsCallable())
                    listener.onRechargeRebateCardUsed((GetUseRechargeRebateCardRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Here IsCallable delegates to the listener, so the success and error paths both respect
     * listener.IsCallable().
     */
    public void useExperienceDoubleCard(long roomID, final ExperienceDoubleCardCallback listener) {
        String url = getConfMaster().getuseExperienceDoubleCardUrl(roomID);
        TypeToken<UseExperienceDoubleCardRsp> rspType = new TypeToken<UseExperienceDoubleCardRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public boolean IsCallable() {
                return listener != null && listener.IsCallable();
            }

            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && IsCallable())
                    listener.onExperienceDoubleCardUsed((UseExperienceDoubleCardRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * A POST with two form fields. accountIDs is sent verbatim as the single userIds value, and
     * any list format is left to the caller.
     */
    public void GetUserInfoList(String accountIDs, long roomID, final BatchUserInfoCallback listener) {
        String url = getConfMaster().getUserInfoListUrl();
        // FormBody rejects null values, so accountIDs must not be null.
        FormBody body = new FormBody.Builder().add("userIds", accountIDs).add("roomID", String.valueOf(roomID)).build();

        TypeToken<GetBatchUserInfoRsp> rspType = new TypeToken<GetBatchUserInfoRsp>() {
        };
        DoPost(url, body, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onUserInfoList((GetBatchUserInfoRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Creates a room with a form POST. roomName, cover, broadcastInfo and provinceName are added
     * unconditionally and must therefore be non-null. roomPassword and cityName are added only
     * when non-empty, and micNum only when positive.
     */
    public void toCreateKRoom(String roomName, String cover, String broadcastInfo, int accessPriv, int needPassword,
            String roomPassword, int makeFriendDisplayFlag, int vipMicFlag, String provinceName, String cityName,
            long provinceID, final CreateRoomCallback listener, boolean roomKind, long topicId, long backgroundId,
            short synSpaceState, short privateFlag, int micNum) {
        String url = getConfMaster().getCreateKRoomUrl();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("roomName", roomName);
        builder.add("cover", cover);
        builder.add("broadcastInfo", broadcastInfo);
        builder.add("accessPriv", String.valueOf(accessPriv));
        builder.add("needPassword", String.valueOf(needPassword));
        // Leaving out an empty password keeps the field absent rather than blank. getPostParams
        // masks it in logs when present.
        if (!StringUtils.isEmpty(roomPassword)) {
            builder.add("roomPassword", roomPassword);
        }
        builder.add("makeFriendDisplayFlag", String.valueOf(makeFriendDisplayFlag));
        builder.add("vipMicFlag", String.valueOf(vipMicFlag));
        builder.add("provinceName", provinceName);
        if (!StringUtils.isEmpty(cityName)) {
            builder.add("cityName", cityName);
        }
        builder.add("provinceID", String.valueOf(provinceID));
        // The boolean is sent as 1 or 0. The short fields are sent in decimal, for example a
        // privateFlag of 1 becomes "1".
        builder.add("roomKind", String.valueOf(roomKind ? 1 : 0));
        builder.add("topicId", String.valueOf(topicId));
        builder.add("backgroundId", String.valueOf(backgroundId));
        builder.add("synSpaceState", String.valueOf(synSpaceState));
        builder.add("privateFlag", String.valueOf(privateFlag));
        // A micNum of 0 or less omits the field entirely.
        if (micNum > 0) {
            builder.add("micNum", String.valueOf(micNum));
        }

        TypeToken<KCreateRoomRsp> rspType = new TypeToken<KCreateRoomRsp>() {
        };
        DoPost(url, builder.build(), rspType.getType(), new ProtoResponseCallback() {
            // result code 10008 goes to onRoomNameConflict instead of onRoomCreated
            private boolean isRoomNameConflict(VVProtoRsp rsp) {
                boolean conflict = false;
                if (rsp instanceof KCreateRoomRsp) {
                    KCreateRoomRsp createRsp = (KCreateRoomRsp) rsp;
                    // Either field equal to 10008 counts: for example, result 0 with retCode 10008
                    // is still a conflict, and onRoomCreated does not run for that reply.
                    if (createRsp.retCode == 10008 || createRsp.result == 10008) {
                        conflict = true;
                    }
                }
                return conflict;
            }

            // This runs only if ResultDispatchRunnable did not divert the reply to the forbidden
            // dialog. When it did, neither onRoomCreated nor onRoomNameConflict fires.
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (isRoomNameConflict(rsp)) {
                    if (listener != null && listener.IsCallable())
                        listener.onRoomNameConflict();
                } else {
                    if (listener != null && listener.IsCallable())
                        listener.onRoomCreated((KCreateRoomRsp) rsp);
                }
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Defaults isMidPage to false, which is sent as 0.
     */
    public void enterRoom(long roomID, int isVisitor, final EnterRoomCallback listener, String switchID) {
        enterRoom(roomID, isVisitor, false, listener, switchID);
    }

    /**
     * Sends roomID, isVisitor and isMidPage as a form POST, and adds switchID only when it is
     * non-empty.
     */
    public void enterRoom(long roomID, int isVisitor, boolean isMidPage, final EnterRoomCallback listener, String switchID) {
        String url = getConfMaster().getEnterRoomUrl();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("roomID", String.valueOf(roomID));
        builder.add("isVisitor", String.valueOf(isVisitor));
        builder.add("isMidPage", String.valueOf(isMidPage ? 1 : 0));
        if (!StringUtils.isEmpty(switchID)) {
            builder.add("switchID", switchID);
        }

        TypeToken<KEnterRoomRsp> rspType = new TypeToken<KEnterRoomRsp>() {
        };
        DoPost(url, builder.build(), rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onRoomEntered((KEnterRoomRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * A GET for a single room's information, forwarded to onRoomInfo.
     */
    public void queryKRoomInfoByRoomID(long roomID, final RoomInfoCallback listener) {
        String url = getConfMaster().getQueryKRoomUrlByRoomID(roomID);
        TypeToken<KQueryRoomRsp> rspType = new TypeToken<KQueryRoomRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onRoomInfo((KQueryRoomRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * next and count page through the blacklist and are passed to KConfMaster unchanged.
     */
    public void queryKRoomBlackList(long roomID, int next, int count, final BlackListCallback listener) {
        String url = getConfMaster().getRoomUserBlackListUrl(roomID, next, count);
        TypeToken<KQueryRoomBlackListRsp> rspType = new TypeToken<KQueryRoomBlackListRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onBlackList((KQueryRoomBlackListRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Same paging parameters as the blacklist query, but the reply parses into
     * KQueryRoomSilenceListRsp.
     */
    public void queryKRoomSilenceList(long roomID, int next, int count, final SilenceListCallback listener) {
        String url = getConfMaster().getRoomSilenceUserListUrl(roomID, next, count);
        TypeToken<KQueryRoomSilenceListRsp> rspType = new TypeToken<KQueryRoomSilenceListRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onSilenceList((KQueryRoomSilenceListRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * A single short index selects the page of the manager list.
     */
    public void queryKRoomManageList(long roomID, short index, final ManageListCallback listener) {
        String url = getConfMaster().getRoomManageListUrl(roomID, index);
        TypeToken<KQueryRoomMangeListRsp> rspType = new TypeToken<KQueryRoomMangeListRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onManageList((KQueryRoomMangeListRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * As in getPayPackItem, IsCallable is fixed at true, so only onError consults
     * listener.IsCallable().
     */
    public void getPackConfigByID(long packID, final PackConfigCallback listener) {
        String url = getConfMaster().getPackConfigByID(packID);
        TypeToken<GetPackConfigByIDRsp> rspType = new TypeToken<GetPackConfigByIDRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && IsCallable())
                    listener.onPackConfig((GetPackConfigByIDRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * All five paging and filter values go into the URL, and the reply is forwarded to
     * onOnlineUsersReceived.
     */
    public void getKRoomOnlineUserList(long roomID, int index, int count, int type, int timeStamp, final OnlineUsersCallback listener) {
        String url = getConfMaster().getKRoomOnlineUserListUrl(roomID, index, count, type, timeStamp);
        TypeToken<KRoomOnLineUserListRsp> rspType = new TypeToken<KRoomOnLineUserListRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onOnlineUsersReceived((KRoomOnLineUserListRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * receiveUserID is a boxed Long passed to KConfMaster as is.
     */
    public void getKRoomReceiveGiftList(long roomID, Long receiveUserID, int timeStamp, final GiftReceiveListCallback listener) {
        String url = getConfMaster().getKRoomReceiveGiftListUrl(roomID, receiveUserID, timeStamp);
        TypeToken<KRoomReceiveLiftListRsp> rspType = new TypeToken<KRoomReceiveLiftListRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if (listener != null && listener.IsCallable())
                    listener.onGiftListReceived((KRoomReceiveLiftListRsp) rsp);
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if (listener != null && listener.IsCallable())
                    listener.onError(status_code, result, erroInfo);
            }
        });
    }

    /**
     * Fire-and-forget: the callback ignores both outcomes. If building the URL throws
     * UnsupportedEncodingException, the URL becomes empty and nothing is sent.
     */
    public void reportClickActivitiesCount(long roomID, long userID) {
        String url;
        try {
            url = getConfMaster().getReportUserUrl(roomID, userID);
        } catch (UnsupportedEncodingException e) {
            log.exception(e, "get ClickActivitiesCount url exception");
            url = "";
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // Parses into the base VVProtoRsp, since no reply field is read.
        TypeToken<VVProtoRsp> rspType = new TypeToken<VVProtoRsp>() {
        };
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public void onSuccess(VVProtoRsp rsp) {
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
            }
        });
    }

    /**
     * IsCallable includes the null check, so onSuccess and onError below need no separate listener
     * test.
     */
    public void queryBarrageList(final BarrageCallback listener){
        String url = getConfMaster().getBarrageUrl();

        TypeToken<GetBarrageRsp> rspType = new TypeToken<GetBarrageRsp>() {};
        DoGet(url, rspType.getType(), new ProtoResponseCallback() {
            @Override
            public boolean IsCallable() {
                return listener != null && listener.IsCallable();
            }

            @Override
            public void onSuccess(VVProtoRsp rsp) {
                if(IsCallable()){
                    listener.onBarrageList((GetBarrageRsp) rsp);
                }
            }

            @Override
            public void onError(int status_code, int result, Throwable erroInfo) {
                if(IsCallable()){
                    listener.onError(status_code, result, erroInfo);
                }
            }
        });
    }

    /**
     * Every call here reads mContext, so setContext must have run first. SetCID stores the device
     * id that getCID later returns.
     */
    @Override
    public void onCreate() {
        SetCID(SystemInformation.getMid(mContext));
        SetProduct(HttpResponseChecker.getProduct(mContext));
        SetVersion(AppInfo.getVersionName(mContext));
        SetOS(SystemInformation.getOSVersion());
        SetChannel(AppInfo.getChannel(mContext));
        SetModel(SystemInformation.getMobileModel());
    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {

    }

    /**
     * showForbiddenDialog uses this activity only while it is not finishing. The caller must keep
     * it current.
     */
    public void setCurrentActivity(BaseFragmentActivity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Base of every listener. Wrappers may call IsCallable() before forwarding. onError receives
     * the status that DoGet or the POST Runnables choose: 4, 2, 0 or an HTTP status. The result
     * argument is always 0 in this package.
     */
    public interface RequestCallback {
        boolean IsCallable();

        void onError(int status_code, int result, Throwable erroInfo);
    }

    public interface OnlineUsersCallback extends RequestCallback {
        void onOnlineUsersReceived(KRoomOnLineUserListRsp rsp);
    }

    public interface GiftReceiveListCallback extends RequestCallback {
        void onGiftListReceived(KRoomReceiveLiftListRsp rsp);
    }

    public interface MergeChipCallback extends RequestCallback {
        void onMergeChipResult(MergeChipRsp rsp);
    }

    public interface CloseRoomCallback extends RequestCallback {
        void onCloseRoomInfo(KQueryCloseRoomRsp rsp);
    }

    public interface BlackListCallback extends RequestCallback {
        void onBlackList(KQueryRoomBlackListRsp rsp);
    }

    public interface SilenceListCallback extends RequestCallback {
        void onSilenceList(KQueryRoomSilenceListRsp rsp);
    }

    public interface ManageListCallback extends RequestCallback {
        void onManageList(KQueryRoomMangeListRsp rsp);
    }


    public interface RoomInfoCallback extends RequestCallback {
        void onRoomInfo(KQueryRoomRsp rsp);
    }

    public interface ActivitiesInfoCallback extends RequestCallback {
        void onActivitiesInfo(GetActivities03InfoRsp rsp);
    }

    public interface OnLineUserListCallback extends RequestCallback {
        void onOnLineUserList(GetOnLineUserListRsp rsp);
    }

    public interface CreateOrderCallback extends RequestCallback {
        void onOrderCreated(CreateOrderRsp rsp);
    }

    public interface LivePrivateRemoveCallback extends RequestCallback {
        void onLivePrivateRemoved(VVProtoRsp rsp);
    }

    public interface RedPacketDetailCallback extends RequestCallback {
        void onRedPacketDetail(QueryRedPacketReceiveDetailRsp rsp);
    }

    public interface PayPackItemCallback extends RequestCallback {
        void onPayPackItems(GetPayPackItemRsp rsp);
    }


    public interface PackChangeCallback extends RequestCallback {
        void onPackChanged(GetUserPackChangeRsp rsp);
    }

    public interface PackConfigCallback extends RequestCallback {
        void onPackConfig(GetPackConfigByIDRsp rsp);
    }

    public interface BatchUserInfoCallback extends RequestCallback {
        void onUserInfoList(GetBatchUserInfoRsp rsp);
    }

    public interface UserInfoCallback extends RequestCallback {
        void onUserInfo(GetUserInfoRsp rsp);
    }

    public interface GeneralCardCallback extends RequestCallback {
        void onGeneralCardUsed(UseGeneralCardRsp rsp);
    }

    public interface RechargeRebateCardCallback extends RequestCallback {
        void onRechargeRebateCardUsed(GetUseRechargeRebateCardRsp rsp);
    }

    public interface ExperienceDoubleCardCallback extends RequestCallback {
        void onExperienceDoubleCardUsed(UseExperienceDoubleCardRsp rsp);
    }

    public interface BarrageCallback extends RequestCallback {
        void onBarrageList(GetBarrageRsp rsp);
    }

    /**
     * For each parsed create reply that reaches onSuccess, exactly one of these two methods runs.
     */
    public interface CreateRoomCallback extends RequestCallback {
        void onRoomCreated(KCreateRoomRsp rsp);

        void onRoomNameConflict();
    }

    public interface EnterRoomCallback extends RequestCallback {
        void onRoomEntered(KEnterRoomRsp rsp);
    }

    /**
     * Connects DoGet and DoPost to the typed listeners. IsCallable defaults to true, and neither
     * DoGet nor ProtoPostCallback consults it, so any filtering happens inside each wrapper's own
     * methods.
     */
    interface ProtoResponseCallback extends RequestCallback {
        @Override
        default boolean IsCallable() {
            return true;
        }

        void onSuccess(VVProtoRsp rsp);
    }

    /**
     * Called on the handler thread for HTTP 601 by DoGet and ForceLogoutRunnable. It logs out
     * through LoginManager, then opens the login screen from the top activity and finishes that
     * activity, provided the activity exists, is not finishing and is not LoginActivity.
     */
    final void logout() {
        log.info("req invalidate token or token out time, force logout");
        ServiceFactory serviceFactory = mServiceFactory;
        LoginManager loginManager = serviceFactory.getServiceProvider(LoginManager.class);
        loginManager.logout();

        // Checking for LoginActivity stops a second login screen from being opened over one
        // already showing.
        Activity top = VVApplication.getApplicationLike().getCurrentActivity();
        if (top != null && !top.isFinishing() && !(top instanceof LoginActivity)) {
            ActivityUtil.startLogin(top);
            top.finish();
        }

    }

    /**
     * Shows rsp.resToast in a ConfirmDialog only while the app is in the foreground and
     * mCurrentActivity is set and not finishing; tag is the POST url. Whether or not the dialog
     * shows, ResultDispatchRunnable has already skipped onSuccess, so the listener gets no
     * callback for that reply.
     */
    final void showForbiddenDialog(final VVProtoRsp rsp, String tag) {
        if (VVApplication.getApplicationLike().isAppOnForeground()) {
            if (mCurrentActivity != null && !mCurrentActivity.isFinishing())
                DialogHelper.INSTANCE.show(mCurrentActivity,
                        new ConfirmDialog(rsp.resToast),
                        tag, rsp);
        }
    }

    /**
     * Stream transform used by ProcessResponse: each byte is XORed with the next keystream byte,
     * so decrypting and encrypting are the same operation.
     */
    class Rc4Cipher {

        /**
         * Table state for the keystream. crypt works on a copy, so this array never changes after
         * construction.
         */
        private int[] sBox = new int[256];

        private byte[] crypt(byte[] aInput) {

            int length = aInput.length;
            byte[] output = new byte[length];
            int[] m_sBox = new int[256];
            // Copying means every call starts from the same state, so decrypting one response does
            // not affect the next.
            System.arraycopy(sBox, 0, m_sBox, 0, 256);
            int i = 0, j = 0, k, t;
            // This is the RC4 output loop: advance i, move j by the table entry at i, swap the two
            // entries, and use the entry at their sum modulo 256 as the keystream byte.
            for (int counter = 0; counter < length; counter++) {
                i = (i + 1) % 256;
                j = (j + m_sBox[i]) % 256;
                k = m_sBox[i];
                m_sBox[i] = m_sBox[j];
                m_sBox[j] = k;
                t = (m_sBox[i] + (m_sBox[j] % 256)) % 256;
                k = m_sBox[t];
                // The XOR result is narrowed back to a byte, so the output is the same length as
                // the input.
                output[counter] = (byte)(aInput[counter] ^ k);
            }

            return output;
        }

        public byte[] decrypt(byte[] aInput) {
            return crypt(aInput);
        }
    }
}
