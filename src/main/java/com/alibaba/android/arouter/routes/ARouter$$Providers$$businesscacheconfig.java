/*
 * Adds two provider entries, a disk cache manager and a cache cleaner, each under its interface
 * name with its own path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.vv51.mvbox.cache.config.clean.WebGameCacheCleaner;

import java.util.Map;

import diskcache.DiskCacheConfigManager;

public class ARouter$$Providers$$businesscacheconfig implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.vv51.mvbox.cache.IDiskCacheManager", RouteMeta.build(RouteType.PROVIDER, DiskCacheConfigManager.class, "/diskCacheConfig/Manager", "diskCacheConfig", null, -1, Integer.MIN_VALUE));
    // Group "cache_config" uses an underscore, unlike "diskCacheConfig" above; in both entries the
    // group is the first segment of the path.
    providers.put("com.vv51.mvbox.util.sharingactivity.ICacheCleaner", RouteMeta.build(RouteType.PROVIDER, WebGameCacheCleaner.class, "/cache_config/webGameCacheCleaner", "cache_config", null, -1, Integer.MIN_VALUE));
  }
}
