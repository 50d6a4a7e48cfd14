/*
 * Holds a single URL, set through Builder, and hands it to HttpRequest, whose callback delivers a
 * transport result, the requested URL and the body text. When the transport succeeds, fastjson
 * parses the body into the Rsp subclass the caller names. The caller's callback then receives a
 * ResultCode wrapping the raw transport result, together with the parsed object.
 */
package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.entities.http.Rsp;

/**
 * A GET request whose callback gets the transport result code and the body already bound to a
 * response class (null when the transport failed or the body did not parse).
 */
public class OkHttpClientUtils {

    private final String url;

    /**
     * Private, so instances come only from Builder.build().
     */
    private OkHttpClientUtils(String url) {
        this.url = url;
    }

    public static class Builder {
        private String url;

        public static Builder create() {
            return new Builder();
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Uses whatever url() last set, or null if url() was never called.
         */
        public OkHttpClientUtils build() {
            return new OkHttpClientUtils(url);
        }
    }

    /** The transport outcome of a request. */
    public static class ResultCode {
        private final HttpResultCallback.HttpDownloaderResult result;

        ResultCode(HttpResultCallback.HttpDownloaderResult result) {
            this.result = result;
        }

        public boolean isSuccess() {
            // Only eSuccessful counts as success; every other transport result is a failure.
            return result == HttpResultCallback.HttpDownloaderResult.eSuccessful;
        }

        public HttpResultCallback.HttpDownloaderResult getResultCode() {
            return result;
        }
    }

    public interface ResponseCallback<T> {
        void onResult(ResultCode code, T response);
    }

    public <T extends Rsp> void executeForResponse(Class<T> clazz, ResponseCallback<T> callback) {
        new HttpRequest(true, true).request(url, (result, requestUrl, content) -> {
            T response = null;
            if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                try {
                    // A parse exception is swallowed, so a caller can tell a bad body from a
                    // failed transport only by checking code.isSuccess().
                    response = JSON.parseObject(content, clazz);
                } catch (Exception e) {
                    response = null;
                }
            }
            // Reached once per HttpRequest callback, for success and failure alike.
            callback.onResult(new ResultCode(result), response);
        });
    }
}
