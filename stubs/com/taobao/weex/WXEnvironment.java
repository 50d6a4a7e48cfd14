// Stand-in for the Weex SDK's WXEnvironment (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
package com.taobao.weex;

public class WXEnvironment {
    public static boolean SETTING_FORCE_VERTICAL_SCREEN = false;
}
