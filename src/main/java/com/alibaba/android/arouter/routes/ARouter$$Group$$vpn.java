/*
 * Adds the one route of the "vpn" group to the given map, keyed by path, with provider metadata as
 * the value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import vpn.VpnProxyAppProvider;

public class ARouter$$Group$$vpn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps "proxyApp" in mixed case, while the path stored in the metadata is all
    // lower case.
    atlas.put("/vpn/proxyApp", RouteMeta.build(RouteType.PROVIDER, VpnProxyAppProvider.class, "/vpn/proxyapp", "vpn", null, -1, Integer.MIN_VALUE));
  }
}
