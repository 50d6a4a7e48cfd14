/*
 * Adds one provider entry that maps the web view service interface name to WebViewServiceProvider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import webview.WebViewServiceProvider;

public class ARouter$$Providers$$flavorgpwebview implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "flavorWebView" is the first segment of the path; the key is in the routerservice
    // package.
    providers.put("com.vv51.mvbox.routerservice.IWebViewService", RouteMeta.build(RouteType.PROVIDER, WebViewServiceProvider.class, "/flavorWebView/webViewService", "flavorWebView", null, -1, Integer.MIN_VALUE));
  }
}
