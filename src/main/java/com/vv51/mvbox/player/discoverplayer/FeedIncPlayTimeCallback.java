/*
 * Receives the HTTP reply to the play-count increment request sent by PlayTimeSongCallback and
 * only logs, through the fragment's logger, whether it succeeded; the response text and extra
 * value are not read.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;

class FeedIncPlayTimeCallback implements HttpResponseListener {
    final PlayTimeSongCallback songCallback;

    FeedIncPlayTimeCallback(PlayTimeSongCallback playTimeSongCallback) {
        this.songCallback = playTimeSongCallback;
    }

    @Override
    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String response, String extra) {
        // Any result other than eSuccessful is logged as a failure, and there is no retry.
        if (httpDownloaderResult == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
            this.songCallback.playerCallback.fragment.log.info("request inc play time successful");
        } else {
            this.songCallback.playerCallback.fragment.log.error("request inc play time fail");
        }
    }
}
