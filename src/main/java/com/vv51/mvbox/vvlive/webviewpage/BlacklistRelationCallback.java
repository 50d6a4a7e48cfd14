/*
 * Receives the HTTP reply to a blacklist relation query and carries the handler, activity, user id
 * and bridge callback that later steps need. A successful, non-empty reply has its relation value
 * read and passed to a BlacklistRelationRunnable on the UI thread. Any other outcome reports
 * failure to the page at once.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;

class BlacklistRelationCallback implements HttpResponseListener {
    final WebLauncherFactory.BlacklistHandler userSpaceChat;
    final Activity activity;
    final long userId;
    final BridgeCallback responseCallback;

    BlacklistRelationCallback(WebLauncherFactory.BlacklistHandler userSpaceChat, Activity activity,
                              long userId, BridgeCallback responseCallback) {
        this.userSpaceChat = userSpaceChat;
        this.activity = activity;
        this.userId = userId;
        this.responseCallback = responseCallback;
    }

    @Override
    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqUrl, String strResult) {
        // A failed request and an empty body both answer the page with the fail JSON without
        // touching the UI.
        if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
            if (!StringUtils.isEmpty(strResult)) {
                WebLauncherFactory.log.info("req blacklist relation success");
                JsonObject jsonObject = new JsonParser().parse(strResult).getAsJsonObject();
                // relation is read as a string and then parsed, so a JSON value of "1" or 1 both
                // give 1.
                int relation = Integer.valueOf(jsonObject.get("relation").getAsString());
                // The next step shows toasts or dialogs, so it is posted to the activity's UI
                // thread.
                activity.runOnUiThread(new BlacklistRelationRunnable(this, relation));
            } else {
                responseCallback.onCallBack(WebLauncherFactory.result.toFailJson());
            }
        } else {
            responseCallback.onCallBack(WebLauncherFactory.result.toFailJson());
        }
    }
}
