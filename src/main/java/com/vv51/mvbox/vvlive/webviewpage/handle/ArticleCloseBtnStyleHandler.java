package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;

/** setArticleCloseBtnStyle: the article page sets its close button style. Nothing in the app acts on it, so the page is answered that it was received. */
public class ArticleCloseBtnStyleHandler implements BridgeHandler {

    private final JsBridge jsBridge;

    public ArticleCloseBtnStyleHandler(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().success().build());
    }
}
