package com.vv51.mvbox.weex;

import com.taobao.weex.WXSDKEngine;

/** Whether Weex pages can be shown: the engine's JS framework has started. */
public class WeexSupport {

    public static boolean isAvailable() {
        return WXSDKEngine.isInitialized();
    }
}
