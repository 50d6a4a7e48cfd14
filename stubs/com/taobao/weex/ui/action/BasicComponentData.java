// Stand-in for the Weex SDK's BasicComponentData (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The data a component is created with; only passed through here.
package com.taobao.weex.ui.action;

public class BasicComponentData {
}
