// Stand-in for the Weex SDK's IWXUserTrackAdapter (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The app implements it: the user-tracking (statistics) adapter. No engine here calls it.
package com.taobao.weex.adapter;

public interface IWXUserTrackAdapter {
}
