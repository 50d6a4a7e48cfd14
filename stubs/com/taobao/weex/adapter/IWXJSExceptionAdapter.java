// Stand-in for the Weex SDK's IWXJSExceptionAdapter (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The app implements it: the adapter that hears JS exceptions. No engine here calls it.
package com.taobao.weex.adapter;

public interface IWXJSExceptionAdapter {
}
