package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** issueCurrency: the page tells that currency was issued. Nothing in the app acts on it, so the page is answered that it was received. */
public class IssueCurrencyHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().success().build());
    }
}
