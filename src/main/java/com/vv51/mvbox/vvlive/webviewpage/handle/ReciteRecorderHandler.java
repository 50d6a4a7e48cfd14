/*
 * Registers the recite-result type with the WebReceiver registry and answers success at once. The
 * recite result itself reaches the page later through that receiver, not through this callback.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** gotoReciteRecorder: the page waits for the recite record result through its WebReceiver (recorderReciteResult). */
public class ReciteRecorderHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;
    private final WebReceiver webReceiver;

    public ReciteRecorderHandler(BaseFragmentActivity activity, WebReceiver webReceiver) {
        this.activity = activity;
        this.webReceiver = webReceiver;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        // The type is reset before state 1 is put into it and it is registered. The page's data is
        // not read, so every call registers the same state whatever the page sent.
        WebReceiver.register(WebReceiver.Type.recorderReciteResult.reset().put("state", 1));
        function.onCallBack(new JsonBuilder().success().build());
    }
}
