package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/**
 * A bridge handler that answers through a HandlerCallback: a success sends its JSON to the page,
 * a failure sends {"result":1,"msg":reason}.
 */
public abstract class ContactTable implements BridgeHandler {

    public abstract void handle(String data, HandlerCallback handlerCallback);

    @Override
    public void handle(String data, final BridgeCallback function) {
        handle(data, new HandlerCallback() {
            @Override
            public void onSuccess(String reply) {
                function.onCallBack(reply);
            }

            @Override
            public void onFailure(String msg) {
                function.onCallBack(new JsonBuilder().put("result", 1).put("msg", msg).build());
            }
        });
    }
}
