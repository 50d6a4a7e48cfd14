package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** getAdGold: no ad service runs in this build (ads are stand-ins), so the page hears that no ad gold is available. */
public class AdGoldHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().put("result", 1).build());
    }
}
