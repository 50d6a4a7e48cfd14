package com.vv51.mvbox.vvlive.vvbase.jsbridge;

/** The handler of calls that name no handler, or one the native side does not know: it answers empty. */
public class BridgeDefaultHandler implements BridgeHandler {
    @Override
    public void handle(String data, BridgeCallback function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
