// Stand-in for the Weex SDK's WXException (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
