/*
 * Adds two provider entries in the "personal" group, a dialog service and a followers fragment
 * provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import personaldialog.PersonalDialogServiceProvider;

import followers.FollowersFragmentProvider;

public class ARouter$$Providers$$inspersonal_space implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The home group registers this key too, with DialogViewServiceProvider. Map.put keeps only
    // the value from the last call for a key.
    providers.put("com.vv51.base.dialog.IDialogViewService", RouteMeta.build(RouteType.PROVIDER, PersonalDialogServiceProvider.class, "/personal/dialog_service", "personal", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.base.arouter.provider.IFollowersFragmentProvider", RouteMeta.build(RouteType.PROVIDER, FollowersFragmentProvider.class, "/personal/followers_fragment", "personal", null, -1, Integer.MIN_VALUE));
  }
}
