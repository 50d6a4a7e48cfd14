/*
 * Adds three provider entries: a system notification launcher in group "message", and a dialog
 * service and a router service in group "home".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import homedialog.DialogViewServiceProvider;

import notification.SystemNotificationLauncherProvider;

import homerouter.HomeRouterServiceProvider;

public class ARouter$$Providers$$inshome implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.vv51.mvbox.society.notification.ISystemNotificationLauncher", RouteMeta.build(RouteType.PROVIDER, SystemNotificationLauncherProvider.class, "/message/systemNotification", "message", null, -1, Integer.MIN_VALUE));
    // The personal-space group puts this same key with another class. In a shared map the later
    // put replaces the earlier one, so load order decides which dialog service is found.
    providers.put("com.vv51.base.dialog.IDialogViewService", RouteMeta.build(RouteType.PROVIDER, DialogViewServiceProvider.class, "/home/dialog_service", "home", null, -1, Integer.MIN_VALUE));
    providers.put("com.mirato.tg.home.HomeRouterService", RouteMeta.build(RouteType.PROVIDER, HomeRouterServiceProvider.class, "/home/router_service", "home", null, -1, Integer.MIN_VALUE));
  }
}
