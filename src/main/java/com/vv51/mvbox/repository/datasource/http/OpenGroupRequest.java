/*
 * Wraps one HttpRequest in an RxJava Observable created per subscription, so each subscriber
 * starts its own request. A failed transport becomes an HttpResultException carrying the result,
 * the URL and the body. A successful one is parsed with fastjson and emitted once before
 * completion, and a parse exception goes to onError.
 */
package com.vv51.mvbox.repository.datasource.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.entities.http.OpenGroupThresholdMessageRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;

import rx.Observable;

/** An open-group request (apply to join, ...): its body is the group's threshold message. */
public class OpenGroupRequest {

    public static Observable<OpenGroupThresholdMessageRsp<?>> request(Context context, String url) {
        return Observable.create(subscriber -> new HttpRequest(true, true, context).request(url, (result, requestUrl, content) -> {
            if (result != HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                subscriber.onError(new HttpResultException(result, requestUrl, content));
                return;
            }
            try {
                // Parsed with the raw class, so the type argument of the emitted response is left
                // as a wildcard.
                OpenGroupThresholdMessageRsp<?> rsp = JSON.parseObject(content, OpenGroupThresholdMessageRsp.class);
                subscriber.onNext(rsp);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }));
    }
}
