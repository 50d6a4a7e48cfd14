/*
 * Plays the small video the page asks for: the call's data goes to SmallVideoPlayer unparsed,
 * along with the activity and the calling page's URL, and the player's result later answers the
 * page through callJs.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

import rn0.SmallVideoPlayer;

/** openWatchSmallVideo: plays the page's small video; the player answers the page with its result. */
public class OpenWatchSmallVideoHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;
    private final WebViewPage.WebViewPageCallback page;

    public OpenWatchSmallVideoHandler(BaseFragmentActivity activity, WebViewPage.WebViewPageCallback page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void handle(String data, BridgeCallback callback) {
        // ok becomes result code 1, otherwise 0; JsBridge's answer function drops the code, so
        // only result reaches the page.
        SmallVideoPlayer player = new SmallVideoPlayer(activity, page.getWebPageUrl(),
                (ok, result) -> callback.callJs(ok ? 1 : 0, result));
        player.play(data);
    }
}
