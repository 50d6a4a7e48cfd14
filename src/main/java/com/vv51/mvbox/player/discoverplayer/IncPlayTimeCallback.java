/*
 * Logs the result of the play-count increment request sent by PlayTimeSubscriber. A successful
 * result is logged at info level and any other result at error level; the response strings are not
 * read.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;

class IncPlayTimeCallback implements HttpResponseListener {
    final PlayTimeSubscriber subscriber;

    IncPlayTimeCallback(PlayTimeSubscriber playTimeSubscriber) {
        super();
        subscriber = playTimeSubscriber;
    }

    @Override
    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
        if (httpDownloaderResult == HttpResultCallback.HttpDownloaderResult.eSuccessful)
            subscriber.listener.activity.logger.info("request inc play time successful");
        else
            subscriber.listener.activity.logger.error("request inc play time fail");
    }
}
