// Stand-in for the Weex SDK's WXSDKEngine (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// It keeps the configuration and the registered module and component classes; there is no
// JS framework to start. Only the members the program calls.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static Application application;
    private static InitConfig config;
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> components = new HashMap<>();

    public static void initialize(Application application, InitConfig config) {
        WXSDKEngine.application = application;
        WXSDKEngine.config = config;
    }

    /** Whether the JS framework runs: never here, as no JS framework starts. */
    public static boolean isInitialized() {
        return false;
    }

    static InitConfig getConfig() {
        return config;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            return false;
        }
        modules.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        if (type == null || clazz == null) {
            return false;
        }
        components.put(type, clazz);
        return true;
    }
}
