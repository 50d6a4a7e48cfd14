package com.vv51.mvbox.vvlive.webviewpage.handle;


import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** registerWeexBackevent: keeps the page's back callback; a back press then goes to the page instead of closing it. */
public class BackEventHandler implements BridgeHandler {

    private BridgeCallback backCallback;

    @Override
    public void handle(String data, BridgeCallback function) {
        backCallback = function;
    }

    /** Tells the page that back was pressed; false when the page registered no callback. */
    public boolean handleBack() {
        if (backCallback == null) {
            return false;
        }
        backCallback.onCallBack(new JsonBuilder().success().build());
        return true;
    }

    @Override
    public void destroy() {
        backCallback = null;
    }
}
