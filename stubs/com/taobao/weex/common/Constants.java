// Stand-in for the Weex SDK's Constants (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// Only the style names the program reads.
package com.taobao.weex.common;

public class Constants {
    public interface Name {
        String BORDER_RADIUS = "borderRadius";
        String BORDER_TOP_LEFT_RADIUS = "borderTopLeftRadius";
        String BORDER_TOP_RIGHT_RADIUS = "borderTopRightRadius";
        String BORDER_BOTTOM_RIGHT_RADIUS = "borderBottomRightRadius";
        String BORDER_BOTTOM_LEFT_RADIUS = "borderBottomLeftRadius";
    }
}
