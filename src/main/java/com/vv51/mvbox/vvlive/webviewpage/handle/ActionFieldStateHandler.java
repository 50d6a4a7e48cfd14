/*
 * Answers the page's getActionFieldState call by registering WebReceiver for the
 * actionFieldStateChanged type, then replying with result 0.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** getActionFieldState: the page asks to hear when the action field's state changes (WebReceiver actionFieldStateChanged). */
public class ActionFieldStateHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public ActionFieldStateHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        // Registration happens before the reply, so the receiver for state changes is already in
        // place when the page hears result 0.
        WebReceiver.register(WebReceiver.Type.actionFieldStateChanged);
        function.onCallBack(new JsonBuilder().success().build());
    }
}
