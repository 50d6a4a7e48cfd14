// Stand-in for the Weex SDK's WXRenderStrategy (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
