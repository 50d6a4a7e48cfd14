package com.vv51.mvbox.weex;

import com.taobao.weex.WXSDKInstance;
import com.vv51.mvbox.selfview.webview.WebReceiver;

import pn0.ActivityResultHandler;

/** The activity that renders a Weex page, as the page's modules reach it. */
public interface IWeexRenderListener {

    /** The host of the instance's page, or null when its context hosts no Weex page. */
    static IWeexRenderListener from(WXSDKInstance instance) {
        if (instance != null && instance.getContext() instanceof IWeexRenderListener) {
            return (IWeexRenderListener) instance.getContext();
        }
        return null;
    }

    String getWebPageUrl();

    WebReceiver getWebReceiver();

    /** The parameter the page was opened with. */
    String getPageParameter();

    /** The page's module, told of back presses, broadcasts, net and music state. */
    void setHostCallback(ContactTable hostCallback);

    ActivityResultHandler getActivityResultHandler();
}
