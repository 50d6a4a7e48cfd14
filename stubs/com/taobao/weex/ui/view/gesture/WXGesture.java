// Stand-in for the Weex SDK's WXGesture (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The gesture listener a component's view hands its touches to.
package com.taobao.weex.ui.view.gesture;

import android.view.MotionEvent;
import android.view.View;

public class WXGesture implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
