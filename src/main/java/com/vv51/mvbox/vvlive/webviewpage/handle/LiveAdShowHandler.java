package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** liveAdShow: no ad service runs in this build (ads are stand-ins), so no ad is shown and the page hears so. */
public class LiveAdShowHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().put("result", 1).build());
    }
}
