/*
 * Adds four provider entries for feed ranking, the music box, song search and live settings. Each
 * maps an interface name to an implementing class, a path and a group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.vv51.mvbox.feedpage.svideo.HotRankDataSynchronizer;

import java.util.Map;

import musicbox.LiveMusicBoxSingerPagePresenter;

import searchresult.SearchSongResultFragment;

import livesetting.LiveSettingDialogProvider;

public class ARouter$$Providers$$businessfeed implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Three entries share the "businessFeed" group and use the class name as the last segment of
    // the path.
    providers.put("com.vv51.mvbox.vvlive.webviewpage.webopenpage.pagelauncher.IHotRankDataSynchronizerProvider", RouteMeta.build(RouteType.PROVIDER, HotRankDataSynchronizer.class, "/businessFeed/HotRankDataSynchronizer", "businessFeed", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.musicbox.kmusic.IMusicBoxSongPresenterProvider", RouteMeta.build(RouteType.PROVIDER, LiveMusicBoxSingerPagePresenter.class, "/businessFeed/LiveMusicBoxSingerPagePresenter", "businessFeed", null, -1, Integer.MIN_VALUE));
    // This class is registered with RouteType.PROVIDER even though its name ends in Fragment.
    providers.put("com.vv51.mvbox.musicbox.search.result.ISearchResultProvider", RouteMeta.build(RouteType.PROVIDER, SearchSongResultFragment.class, "/businessFeed/SearchSongResultFragment", "businessFeed", null, -1, Integer.MIN_VALUE));
    // This entry leaves the "businessFeed" group: both its path prefix and its group are "live".
    providers.put("com.vv51.mvbox.creator.provider.ILiveSettingDialogProvider", RouteMeta.build(RouteType.PROVIDER, LiveSettingDialogProvider.class, "/live/openLiveSetting", "live", null, -1, Integer.MIN_VALUE));
  }
}
