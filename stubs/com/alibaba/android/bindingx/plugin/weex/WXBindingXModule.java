// Stand-in for BindingX's WXBindingXModule (com.alibaba.android:bindingx_weex_plugin; not served): the
// Weex module the app registers for pages' bindings. Without a JS engine pages never call it.
package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.common.WXModule;

public class WXBindingXModule extends WXModule {
}
