// Stand-in for the Weex SDK's IWXHttpAdapter (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The app implements it: the HTTP adapter the engine fetches pages and resources with. No engine here calls it.
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
