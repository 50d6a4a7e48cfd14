// Stand-in for the Weex SDK's JSCallback (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The callback a page hands to a module method.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
