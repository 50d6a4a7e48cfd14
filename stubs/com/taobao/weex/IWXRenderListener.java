// Stand-in for the Weex SDK's IWXRenderListener (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// How an instance reports the outcome of a render.
package com.taobao.weex;

import android.view.View;

public interface IWXRenderListener {
    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
