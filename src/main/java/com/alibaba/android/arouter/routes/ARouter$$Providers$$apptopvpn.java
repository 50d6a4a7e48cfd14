/*
 * Fills the provider index with four entries. Each is keyed by an interface's fully qualified name
 * and points to the implementing class, its route path and its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import apptop.GoogleLoginProvider;

import java.util.Map;

import vpn.VpnProxyAppProvider;

import agreement.AppAgreementProvider;

import apptop.AppConfigProvider;

public class ARouter$$Providers$$apptopvpn implements IProviderGroup {
  /**
   * Only adds entries to the map passed in; it reads nothing from it and returns nothing.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keys are plain strings, so each must match the interface name that callers look up exactly.
    // A later put with the same key replaces the entry.
    providers.put("com.vv51.mvbox.vvbase.privacystate.IPrivacy", RouteMeta.build(RouteType.PROVIDER, AppAgreementProvider.class, "/app/agreement", "app", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.difference.IAppConfigService", RouteMeta.build(RouteType.PROVIDER, AppConfigProvider.class, "/app/appConfig", "app", null, -1, Integer.MIN_VALUE));
    // Same class, path and group as the "/vpn/proxyApp" route that the "vpn" group file loads.
    providers.put("com.vv51.base.arouter.path.IVpnProxyApp", RouteMeta.build(RouteType.PROVIDER, VpnProxyAppProvider.class, "/vpn/proxyApp", "vpn", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.login.channel.IGoogle", RouteMeta.build(RouteType.PROVIDER, GoogleLoginProvider.class, "/google/login", "google", null, -1, Integer.MIN_VALUE));
  }
}
