/*
 * Adds two provider entries, one for payment and one for recharge lists, both served by
 * GooglePayProvider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.vv51.mvbox.gp.pay.GooglePayProvider;

import java.util.Map;

public class ARouter$$Providers$$flavorgpgooglepay implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.vv51.mvbox.pay.IPayImplExt", RouteMeta.build(RouteType.PROVIDER, GooglePayProvider.class, "/pay/gp", "pay", null, -1, Integer.MIN_VALUE));
    // Same class, path and group as the entry above, so two interface names resolve to the one
    // route "/pay/gp".
    providers.put("com.vv51.mvbox.vvlive.webviewpage.handle.IGetGoogleRechargeListProvider", RouteMeta.build(RouteType.PROVIDER, GooglePayProvider.class, "/pay/gp", "pay", null, -1, Integer.MIN_VALUE));
  }
}
