// Stand-in for the Weex SDK's WXImage (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The image component; subclasses give it its host view and its style setters.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

public class WXImage extends WXComponent<ImageView> {
    public WXImage(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        return new ImageView(context);
    }

    public void setResizeMode(String resizeMode) {
    }

    public void setBorderRadius(String propertyName, float value) {
    }

    public void setBorderWidth(String propertyName, float width) {
    }

    public void setBorderColor(String propertyName, String color) {
    }
}
