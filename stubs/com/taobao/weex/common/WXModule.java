// Stand-in for the Weex SDK's WXModule (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The base of the modules that pages call; the engine sets the instance they belong to.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityDestroy() {
    }
}
