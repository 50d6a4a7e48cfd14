/*
 * Adds three provider entries in the "publicDirectory" group for local music, native songs and a
 * directory utility, each keyed by its interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import localmusic.LocalMusicProvider;

import java.util.Map;

import nativesong.NativeSongProvider;

import directory.PublicDirectoryUtilProvider;

public class ARouter$$Providers$$flavorgppublicdirectory implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Each path is the group plus a distinct suffix (localMusic, nativeSong, util), which keeps
    // the paths unique within the group.
    providers.put("com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic.ILocalMusicProvider", RouteMeta.build(RouteType.PROVIDER, LocalMusicProvider.class, "/publicDirectory/localMusic", "publicDirectory", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.my.nativemusic.INativeSongProvider", RouteMeta.build(RouteType.PROVIDER, NativeSongProvider.class, "/publicDirectory/nativeSong", "publicDirectory", null, -1, Integer.MIN_VALUE));
    // Pairs with the IDirectoryStrategy key in the mvbox flavor group; both keys share the
    // config.directory package.
    providers.put("com.vv51.mvbox.config.directory.IPublicDirectoryUtil", RouteMeta.build(RouteType.PROVIDER, PublicDirectoryUtilProvider.class, "/publicDirectory/util", "publicDirectory", null, -1, Integer.MIN_VALUE));
  }
}
