// Stand-in for the Weex SDK's WXVContainer (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// A component's parent container; only passed through here.
package com.taobao.weex.ui.component;

public class WXVContainer {
}
