package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** groupBrushGift: the page asks for the group gift. Nothing in the app acts on it, so the page is answered that it was received. */
public class GroupBrushGiftHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public GroupBrushGiftHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().success().build());
    }
}
