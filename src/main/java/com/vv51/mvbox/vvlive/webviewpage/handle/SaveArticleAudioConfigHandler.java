/*
 * Passes the page's raw data, unparsed, to the GlobalSongHandleHelper it is given, then answers
 * success. The data is not checked here, so any payload gets the same reply.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** saveArticleAudioConfig: keeps the article's audio config in the shared global song helper. */
public class SaveArticleAudioConfigHandler implements BridgeHandler {

    private final GlobalSongHandleHelper helper;

    public SaveArticleAudioConfigHandler(GlobalSongHandleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        helper.setArticleAudioConfig(data);
        function.onCallBack(new JsonBuilder().success().build());
    }
}
