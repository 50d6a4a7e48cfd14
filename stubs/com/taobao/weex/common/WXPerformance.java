// Stand-in for the Weex SDK's WXPerformance (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// A render's performance record; nothing renders here, so it holds nothing.
package com.taobao.weex.common;

public class WXPerformance {
}
