package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.vv51.mvbox.cachemanager.StorageManagerActivity;

import java.util.Map;

/**
 * The route table of group "cache", as ARouter generates it (the settings pages open the storage
 * manager by its path). */
public class ARouter$$Group$$cache implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cache/storageManager", RouteMeta.build(RouteType.ACTIVITY, StorageManagerActivity.class, "/cache/storagemanager", "cache", null, -1, Integer.MIN_VALUE));
  }
}
