package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** gotoBindAlipay: this build has no Alipay binding, so the page hears that it is unavailable. */
public class BindAlipayHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public BindAlipayHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().put("result", 1).build());
    }
}
