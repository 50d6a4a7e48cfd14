package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** initiatePk: the page asks to start a PK. Nothing in the app acts on it, so the page is answered that it was received. */
public class InitiatePkHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public InitiatePkHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().success().build());
    }
}
