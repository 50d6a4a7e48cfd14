/*
 * Adds one provider entry for push messaging that maps its interface name to FirebasePushService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import firebasepush.FirebasePushService;

public class ARouter$$Providers$$flavorgpfirebasepush implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "flavorGooglePlay" is the first segment of the path; the key's package differs
    // from the implementing class's package.
    providers.put("com.vv51.mvbox.socialservice.IFirebasePushService", RouteMeta.build(RouteType.PROVIDER, FirebasePushService.class, "/flavorGooglePlay/firebasePush", "flavorGooglePlay", null, -1, Integer.MIN_VALUE));
  }
}
