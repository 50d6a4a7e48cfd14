package com.vv51.mvbox.vvlive.vvbase.jsbridge;

/** The native side of one bridge name: handle gets the page's data and answers through function. */
public interface BridgeHandler {
    void handle(String data, BridgeCallback function);

    /** Ends any work still running when the page goes away. */
    default void destroy() {
    }
}
