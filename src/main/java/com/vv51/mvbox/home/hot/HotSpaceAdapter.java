/*
 * Fills the find page's header. The banner shows the first space ad's cover, and the hot-space
 * grid was given this class's spaces list in the constructor, which setHotSpaces refills in place
 * before asking the grid to reload.
 */
package com.vv51.mvbox.home.hot;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.HomeHotSpaceDiscoverBean;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The find page's head: the banner (the first ad's cover; hidden without ads) and the hot spaces'
 * grid ({@link HomeHotNextItemLayout}, an icon and name each).
 */
public class HotSpaceAdapter {

    private final BaseSimpleDrawee banner;
    private final HomeHotNextItemLayout hotSpaces;
    private final List<HomeHotSpaceDiscoverBean> spaces = new ArrayList<>();

    public HotSpaceAdapter(Activity activity, View headerView) {
        banner = headerView.findViewById(R.id.sv_new_find_space_ad);
        hotSpaces = headerView.findViewById(R.id.hl_new_find_hot_spaces);
        // The grid gets this list once. Later updates change the list's contents in place rather
        // than handing over a new list.
        hotSpaces.setItemList(spaces);
    }

    public void setSpaceAds(List<SpaceADBean> spaceAds) {
        // Null or empty hides the banner. Only the first ad is ever shown; the rest are ignored.
        if (spaceAds == null || spaceAds.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        FrescoImageLoader.loadImage(banner, spaceAds.get(0).getCover());
    }

    public void setHotSpaces(List<HomeHotSpaceDiscoverBean> hotSpaceList) {
        spaces.clear();
        // hotSpaceList must not be null, or addAll throws after the old spaces are already
        // cleared.
        spaces.addAll(hotSpaceList);
        hotSpaces.reload();
    }
}
