/*
 * Adds two login provider entries, a dialog and a service, both in the "login" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import loginpage.LoginDialogProvider;

import loginservice.LoginServiceProvider;

public class ARouter$$Providers$$businessnewlogin implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // These keys are class-like names rather than I-prefixed interface names, and callers must
    // look up exactly these strings.
    providers.put("com.mirato.tg.login.LoginSignDialog", RouteMeta.build(RouteType.PROVIDER, LoginDialogProvider.class, "/login/dialog", "login", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.login.service.LoginServiceImpl", RouteMeta.build(RouteType.PROVIDER, LoginServiceProvider.class, "/login/service", "login", null, -1, Integer.MIN_VALUE));
  }
}
