/*
 * Adds six provider entries for constants, install attribution, install referrer, analytics and
 * directory strategy. Each maps an interface name to its implementing class, path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.vv51.mvbox.installreferrer.InstallReferrerProvider;
import com.vv51.mvbox.stat.module.FirebaseAnalyticsProvider;
import com.vv51.mvbox.util.ConstExtProvider;

import appsflyer.AppsFlyerService;
import appsflyer.AppsFlyerImpl;

import java.util.Map;

import directory.DirectoryStrategyProvider;

public class ARouter$$Providers$$flavorgpmvbox implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "const" comes from the first segment of the path, not from this file's flavor
    // name.
    providers.put("com.vv51.mvbox.util.IConstExt", RouteMeta.build(RouteType.PROVIDER, ConstExtProvider.class, "/const/ext", "const", null, -1, Integer.MIN_VALUE));
    // The two attribution entries use different keys, classes and groups: "/flavorMvBox/appsFlyer"
    // and "/appsFlyer/impl".
    providers.put("com.vv51.mvbox.difference.IAppsFlyerService", RouteMeta.build(RouteType.PROVIDER, AppsFlyerService.class, "/flavorMvBox/appsFlyer", "flavorMvBox", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.appsflyer.IAppsFlyer", RouteMeta.build(RouteType.PROVIDER, AppsFlyerImpl.class, "/appsFlyer/impl", "appsFlyer", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.installreferrer.IInstallReferrer", RouteMeta.build(RouteType.PROVIDER, InstallReferrerProvider.class, "/installReferrer/impl", "installReferrer", null, -1, Integer.MIN_VALUE));
    // The group "firebase" here differs from the "firebaseCrashlytics" and "flavorGooglePlay"
    // groups used by other Firebase entries.
    providers.put("com.vv51.mvbox.stat.module.IFirebaseAnalytics", RouteMeta.build(RouteType.PROVIDER, FirebaseAnalyticsProvider.class, "/firebase/analytics", "firebase", null, -1, Integer.MIN_VALUE));
    // This key shares the config.directory package with the IPublicDirectoryUtil key that the
    // public-directory group registers.
    providers.put("com.vv51.mvbox.config.directory.IDirectoryStrategy", RouteMeta.build(RouteType.PROVIDER, DirectoryStrategyProvider.class, "/directory/strategy", "directory", null, -1, Integer.MIN_VALUE));
  }
}
