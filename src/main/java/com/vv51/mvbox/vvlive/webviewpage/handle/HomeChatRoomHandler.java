/*
 * Calls WebViewHelper.gotoHomeChatRoom with the stored activity, then answers result 0; the page's
 * data is ignored.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** gotoHomeChatRoom: switches the main screen to its chat room tab. */
public class HomeChatRoomHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public HomeChatRoomHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        WebViewHelper.gotoHomeChatRoom(activity);
        function.onCallBack(new JsonBuilder().success().build());
    }
}
