/*
 * Adds two provider entries in the "flavorPhotoGallery" group, a photo gallery difference provider
 * and a storage permission provider.
 */
package com.alibaba.android.arouter.routes;

import photogallery.PhotoGalleryDifferenceProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import storagepermission.StoragePermissionProvider;

public class ARouter$$Providers$$flavorgpphotogallery implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference", RouteMeta.build(RouteType.PROVIDER, PhotoGalleryDifferenceProvider.class, "/flavorPhotoGallery/photoGalleryDifference", "flavorPhotoGallery", null, -1, Integer.MIN_VALUE));
    // This key is in a com.vv51.framework package, while the other key here is under
    // com.vv51.mvbox; lookup depends only on the exact string.
    providers.put("com.vv51.framework.storagepermission.IStoragePermission", RouteMeta.build(RouteType.PROVIDER, StoragePermissionProvider.class, "/flavorPhotoGallery/storagePermission", "flavorPhotoGallery", null, -1, Integer.MIN_VALUE));
  }
}
