/*
 * Creates a SmallVideoPlayer for the held activity and the page's address, then hands it the
 * page's raw data. Unlike the other handlers, it sends no reply itself and leaves the answer to
 * the player's callback.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage;
import rn0.SmallVideoPlayer;

/** openWatchSmallVideoPos: plays the page's small video at its position; the player answers the page with its result. */
public class WatchSmallVideoPosHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;
    private final WebViewPage.WebViewPageCallback page;

    public WatchSmallVideoPosHandler(BaseFragmentActivity activity, WebViewPage.WebViewPageCallback page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        // The lambda maps the player's boolean to 1 or 0 and passes it, with the result, to
        // callJs. The page is therefore answered only when the player reports.
        SmallVideoPlayer player = new SmallVideoPlayer(activity, page.getWebPageUrl(),
                (ok, result) -> function.callJs(ok ? 1 : 0, result));
        player.play(data);
    }
}
