/*
 * Sort screen for a small-video album. Through the hooks of BaseAlbumSortActivity, it wraps the
 * shared items list in a SmallVideoSortAdapter bound to this activity, fetches data by starting a
 * SmallVideoSortLoader, and returns the right-side tips string as its tip format.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import albumsort.SmallVideoSortLoader;

import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.articleadd.SmallVideoWrapBean;
import com.vv51.mvbox.productionalbum.detail.adapter.SmallVideoSortAdapter;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "rl_toolbar")
public class SmallVideoAlbumSortActivity extends BaseAlbumSortActivity<SmallVideoWrapBean> {

    @Override
    void initAdapter() {
        adapter = new SmallVideoSortAdapter(items, this);
    }

    @Override
    void loadData() {
        new SmallVideoSortLoader(this).start();
    }

    @Override
    String getTipFormat() {
        return ResourceUtil.getString(R.string.album_sort_right_tips);
    }

}
