package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** getArticleSectionInfo: the article page asks for its section info. Nothing in the app acts on it, so the page is answered that it was received. */
public class ArticleSectionInfoHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public ArticleSectionInfoHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().success().build());
    }
}
