// Stand-in for the Weex SDK's IWXStatisticsListener (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The app implements it to hear render statistics; with no JS engine here none are reported.
package com.taobao.weex;

public interface IWXStatisticsListener {
}
