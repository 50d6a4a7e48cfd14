// Stand-in for the Weex SDK's IWXImgLoaderAdapter (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The app implements it: the image loader adapter. No engine here calls it.
package com.taobao.weex.adapter;

public interface IWXImgLoaderAdapter {
}
