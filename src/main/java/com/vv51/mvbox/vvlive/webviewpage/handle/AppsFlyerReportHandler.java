/*
 * Parses the page's JSON and, when ARouter can supply an IAppsFlyer provider, tracks one event
 * with it. The page gets result 0 either way, unless parsing or tracking throws, which gives
 * result 2.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.appsflyer.IAppsFlyer;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** appsFlyerReport: hands the page's "eventName" and "eventValue" to the AppsFlyer provider. */
public class AppsFlyerReportHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            JSONObject json = JSON.parseObject(data);
            IAppsFlyer appsFlyer = ARouter.getInstance().navigation(IAppsFlyer.class);
            // With no provider bound, the event is dropped but the reply is still result 0.
            if (appsFlyer != null) {
                JSONObject value = json.getJSONObject("eventValue");
                // A missing "eventValue" is sent as an empty JSONObject rather than null, while a
                // missing "eventName" goes through as null.
                appsFlyer.trackEvent(json.getString("eventName"), value == null ? new JSONObject() : value);
            }
            function.onCallBack(new JsonBuilder().success().build());
        } catch (Exception e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
