// Stand-in for the Weex SDK's IWebSocketAdapterFactory (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The app implements it to give pages web sockets. No engine here calls it.
package com.taobao.weex.appfram.websocket;

public interface IWebSocketAdapterFactory {
}
