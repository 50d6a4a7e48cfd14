/*
 * Turns a URL string into an OkHttp request on NetManager's shared client and reports one
 * HttpDownloaderResult per request. Every public request method funnels into call, which first
 * adds the common headers and then either enqueues the call or executes it inline. Transport
 * failures become error-code ordinals and responses become HTTP status codes, and toResult maps
 * both to one result. deliver then hands the result to the callback, hopping to the main looper
 * only when asked to and not already there. The instance holds no per-request state, so one
 * HttpRequest can issue any number of requests.
 */
package com.vv51.mvbox.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.HttpNativeCall$Status$ERROR_CODE;
import com.vv51.mvbox.net.HttpResultCallback.HttpDownloaderResult;
import com.vv51.mvbox.util.Pair2;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import upload.UploadProgressListener;

/**
 * One HTTP request of the program through NetManager's client, with the common headers. The URL
 * carries the parameters (Conf builds it); the POST forms send its query as the form body. The
 * result goes to the callback as (result, url, response text).
 * async: enqueue on OkHttp's threads, else run on the calling thread; mainThread: deliver the
 * result on the main looper.
 */
public class HttpRequest {
    /**
     * When false, call blocks the calling thread until the response has been read, so a
     * synchronous instance must not be used on the main thread.
     */
    private final boolean m_bAsync;
    private final boolean m_bMainThread;
    private final Context m_Context;

    public HttpRequest(boolean async, boolean mainThread, Context context) {
        m_bAsync = async;
        m_bMainThread = mainThread;
        m_Context = context;
    }

    /** The third flag of this form changes nothing in how the request is made. */
    public HttpRequest(boolean async, boolean mainThread, boolean flag, Context context) {
        this(async, mainThread, context);
    }

    public HttpRequest(boolean async, boolean mainThread) {
        this(async, mainThread, null);
    }

    /**
     * The common form: enqueued on OkHttp's threads, with the callback run on the main thread.
     */
    public HttpRequest(Context context) {
        this(true, true, context);
    }

    public void get(String url, HttpResultCallback callback) {
        // A null or unparsable URL yields a null builder, which call reports as eUrlIllegal with
        // the text "url is illegal" without touching the network.
        HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url);
        call(url, httpUrl == null ? null : new Request.Builder().url(httpUrl).get(), callback);
    }

    public void doGet(String url, HttpResultCallback callback) {
        get(url, callback);
    }

    public void requestGet(String url, HttpResultCallback callback) {
        get(url, callback);
    }

    public void request(String url, HttpResultCallback callback) {
        get(url, callback);
    }

    public void requestDirect(String url, HttpResultCallback callback) {
        get(url, callback);
    }

    public void send(String url, HttpResultCallback callback) {
        request(url, callback);
    }

    public void sendRequest(String url, HttpResultCallback callback) {
        request(url, callback);
    }

    public void execute(String url, HttpResultCallback callback) {
        request(url, callback);
    }

    public void requestWithHeaders(String url, Map<String, String> headers, HttpResultCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url);
        Request.Builder builder = null;
        if (httpUrl != null) {
            builder = new Request.Builder().url(httpUrl).get();
            // header replaces any earlier value of the same name, and call adds the common headers
            // after these with header too, so a caller header sharing a common header's name is
            // overwritten whenever that common value is non-empty.
            for (Map.Entry<String, String> header : headers.entrySet())
                builder.header(header.getKey(), header.getValue());
        }
        call(url, builder, callback);
    }

    /** POST of the URL's query as a form to the URL without it. */
    public void post(String url, HttpResultCallback callback) {
        // An unparsable URL is reported as eUrlIllegal, as in get.
        HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url);
        if (httpUrl == null) {
            call(url, null, callback);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < httpUrl.querySize(); i++) {
            String value = httpUrl.queryParameterValue(i);
            form.add(httpUrl.queryParameterName(i), value == null ? "" : value);
        }
        // query(null) strips the query, so the parameters travel only in the form body and not in
        // the URL as well.
        call(url, new Request.Builder().url(httpUrl.newBuilder().query(null).build()).post(form.build()), callback);
    }

    public void doPost(String url, HttpResultCallback callback) {
        post(url, callback);
    }

    public void requestPost(String url, HttpResultCallback callback) {
        post(url, callback);
    }

    public void executePost(String url, HttpResultCallback callback) {
        post(url, callback);
    }

    public void postBody(String url, RequestBody body, HttpResultCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url);
        call(url, httpUrl == null ? null : new Request.Builder().url(httpUrl).post(body), callback);
    }

    public void requestPostWithParams(String url, Map<String, String> params, HttpResultCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet())
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        postBody(url, form.build(), callback);
    }

    /** Multipart POST of the file (part "file") with the params as form fields. */
    public void upload(File file, Map<String, String> params, String url, HttpResultCallback callback) {
        // A null params map just sends the file alone. The file part always comes last and is sent
        // as application/octet-stream under its own name.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet())
                body.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        postBody(url, body.build(), callback);
    }

    /** upload, telling the listener how much of the request body has gone out. */
    public void upload(File file, Map<String, String> params, String url, final UploadProgressListener listener, HttpResultCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet())
                body.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        final RequestBody multipart = body.build();
        // Wraps the finished multipart body so that type and length are its own, and only the
        // writing is intercepted to count bytes.
        postBody(url, new RequestBody() {
            @Override
            public MediaType contentType() {
                return multipart.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return multipart.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The total is the full multipart length, boundaries and form fields included, so
                // progress reaches total only when the whole body has been written.
                final long total = contentLength();
                // The counter lives inside writeTo, so if OkHttp writes the body again, for a
                // retry, progress starts again from zero.
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        // Cumulative count: after writes of 8192 and 4000 bytes of a 12192-byte
                        // body, the listener sees (8192, 12192) and then (12192, 12192).
                        written += byteCount;
                        if (listener != null)
                            listener.onProgress(written, total);
                    }
                });
                multipart.writeTo(counting);
                // The buffered wrapper holds the last bytes until it is flushed. Without this the
                // tail of the body would never reach the real sink, and the final progress would
                // never be reported.
                counting.flush();
            }
        }, callback);
    }

    public void uploadFile(File file, Map<String, String> params, String url, HttpResultCallback callback) {
        upload(file, params, url, callback);
    }

    private void call(final String url, Request.Builder builder, final HttpResultCallback callback) {
        // Every method that fails to build a request ends here, so the callback hears about a bad
        // URL just as it would about a network failure.
        if (builder == null) {
            deliver(callback, HttpDownloaderResult.eUrlIllegal, url, "url is illegal");
            return;
        }
        NetManager.getInstance().addCommonHeaders(builder);
        Call call = NetManager.getInstance().getClient().newCall(builder.build());
        Callback responseCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                int code;
                // The exception type picks an error ordinal so that toResult can map it: a timeout
                // gives eNetworkTimeOut and a handshake failure gives eSSLHandshake. Any other
                // IOException counts as a connection failure.
                if (e instanceof SocketTimeoutException)
                    code = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
                else if (e instanceof SSLHandshakeException)
                    code = HttpNativeCall$Status$ERROR_CODE.ERR_SSL_HANDSHAKE.ordinal();
                else
                    code = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT.ordinal();
                // For the connection-failure case, toResult swaps the exception text for "404", so
                // the callback receives that string rather than e.toString().
                Pair2<HttpDownloaderResult, String> result = toResult(code, e.toString());
                deliver(callback, result.first(), url, result.second());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as a string, on OkHttp's thread or the caller's, before
                // delivering. The HTTP status alone picks the result, and the body is passed on
                // unchanged.
                String body = response.body() == null ? "" : response.body().string();
                HttpDownloaderResult result = toResult(response.code(), body).first();
                deliver(callback, result, url, body);
            }
        };
        if (m_bAsync) {
            call.enqueue(responseCallback);
            return;
        }
        // try-with-resources closes the response after onResponse has read it. An IOException
        // thrown while reading the body also lands in onFailure, so the callback hears the failure
        // and not a half-read success.
        try (Response response = call.execute()) {
            responseCallback.onResponse(call, response);
        } catch (IOException e) {
            responseCallback.onFailure(call, e);
        }
    }

    private void deliver(final HttpResultCallback callback, final HttpDownloaderResult result, final String url, final String response) {
        if (callback == null)
            return;
        // Posts only when a hop is needed, so a main-thread instance used from the main thread
        // calls back synchronously, inside the request method.
        if (m_bMainThread && Looper.myLooper() != Looper.getMainLooper())
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result, url, response));
        else
            callback.onResponse(result, url, response);
    }

    /**
     * Codes below the count of HttpNativeCall$Status$ERROR_CODE are its ordinals; the others are
     * HTTP or server status codes. The message is passed on, except that a failed connection
     * reports "404".
     */
    public static Pair2<HttpDownloaderResult, String> toResult(int code, String msg) {
        HttpNativeCall$Status$ERROR_CODE[] values = HttpNativeCall$Status$ERROR_CODE.values();
        HttpDownloaderResult result;
        // A negative code matches neither range and is reported as eNone.
        if (code < 0) {
            result = HttpDownloaderResult.eNone;
        } else if (code < values.length) {
            switch (values[code]) {
                case SUCCESS:
                    result = HttpDownloaderResult.eSuccessful;
                    break;
                case ERR_CONNECT:
                    // Only the connection-failure case replaces the message. The other ordinals
                    // keep the caller's text.
                    msg = "404";
                    result = HttpDownloaderResult.eNetworkFailure;
                    break;
                case ERR_CONNECT_TIMEOUT:
                case ERR_CONNECT_TIMEOUT_CONTINUE:
                    result = HttpDownloaderResult.eNetworkTimeOut;
                    break;
                case ERR_PORT:
                case ERR_SOCKET:
                case ERR_REKEY_CONTINUE:
                case ERR_RESEND:
                    result = HttpDownloaderResult.eNativeError;
                    break;
                case ERR_SSL_HANDSHAKE:
                    result = HttpDownloaderResult.eSSLHandshake;
                    break;
                case ERR_USER_CANCEL:
                    result = HttpDownloaderResult.ErrorUserCancel;
                    break;
                default:
                    result = HttpDownloaderResult.eNone;
                    break;
            }
        } else if (code >= 200 && code < 300) {
            result = HttpDownloaderResult.eSuccessful;
        } else if (code == 408 || code == 504) {
            result = HttpDownloaderResult.eNetworkTimeOut;
        } else if (code == 20001) {
            result = HttpDownloaderResult.eAuthenNeed;
        } else if (code == 20002) {
            result = HttpDownloaderResult.eAuthenInvalid;
        } else if (code == 20003) {
            result = HttpDownloaderResult.eAuthenInvalidUserid;
        } else {
            result = HttpDownloaderResult.eNone;
        }
        return new Pair2<>(result, msg);
    }
}
