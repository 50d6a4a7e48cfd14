package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.mirato.tg.publish.pages.mainpage.PublishRouterServiceProvider;

import java.util.Map;

public class ARouter$$Providers$$inspublish_post implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key lives in the com.vv51.base package, while the class is in com.mirato.tg. Only the
    // key string has to match callers.
    providers.put("com.vv51.base.arouter.path.IPublishRouterService", RouteMeta.build(RouteType.PROVIDER, PublishRouterServiceProvider.class, "/publish/router_service", "publish", null, -1, Integer.MIN_VALUE));
  }
}
