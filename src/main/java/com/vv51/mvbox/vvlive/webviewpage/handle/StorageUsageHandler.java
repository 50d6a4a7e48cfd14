package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import logging.Logger;

/** noticeClientStorageUsage: the page reports how much of its storage it uses; it is logged. */
public class StorageUsageHandler implements BridgeHandler {
    private static final Logger log = Logger.create(StorageUsageHandler.class);


    @Override
    public void handle(String data, BridgeCallback function) {
        log.info("web page storage usage: " + data);
        function.onCallBack(new JsonBuilder().success().build());
    }
}
