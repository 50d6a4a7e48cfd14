/*
 * Adds two music-player provider entries in the "businessMusicPlayer" group, each keyed by an
 * interface in the home media-control package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import musicplayer.HomeMusicProvider;
import musicplayer.HomeRoomIndexService;

import java.util.Map;

public class ARouter$$Providers$$inssearch implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group name matches neither this file's "search" name nor the home package of the key;
    // lookups use only the key string.
    providers.put("com.vv51.mvbox.home.mediacontrol.IHomeRoomProvider", RouteMeta.build(RouteType.PROVIDER, HomeRoomIndexService.class, "/businessMusicPlayer/HomeRoomIndex", "businessMusicPlayer", null, -1, Integer.MIN_VALUE));
    // The path suffix "MusicPlayer" differs from the class name HomeMusicProvider, so the paths
    // here cannot be derived from class names.
    providers.put("com.vv51.mvbox.home.mediacontrol.globalfloat.IHomeMusicProvider", RouteMeta.build(RouteType.PROVIDER, HomeMusicProvider.class, "/businessMusicPlayer/MusicPlayer", "businessMusicPlayer", null, -1, Integer.MIN_VALUE));
  }
}
