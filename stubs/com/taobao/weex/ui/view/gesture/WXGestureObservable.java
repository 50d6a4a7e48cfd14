// Stand-in for the Weex SDK's WXGestureObservable (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// A view that takes a gesture listener.
package com.taobao.weex.ui.view.gesture;

public interface WXGestureObservable {
    void registerGestureListener(WXGesture wxGesture);

    WXGesture getGestureListener();
}
