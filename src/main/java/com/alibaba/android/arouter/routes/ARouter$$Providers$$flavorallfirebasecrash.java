/*
 * Adds one provider entry that maps the crash-reporting interface name to FirebaseCrashlyticsImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import crashlytics.FirebaseCrashlyticsImpl;

public class ARouter$$Providers$$flavorallfirebasecrash implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path "/firebaseCrashlytics/impl" and the group "firebaseCrashlytics" agree, since the
    // group is the first segment of the path.
    providers.put("com.vv51.mvbox.firebase.IFirebaseCrashlytics", RouteMeta.build(RouteType.PROVIDER, FirebaseCrashlyticsImpl.class, "/firebaseCrashlytics/impl", "firebaseCrashlytics", null, -1, Integer.MIN_VALUE));
  }
}
