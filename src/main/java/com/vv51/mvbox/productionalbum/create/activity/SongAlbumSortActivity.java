/*
 * Sort screen for a song album. Through the hooks of BaseAlbumSortActivity, it wraps the shared
 * items list in a SongSortAdapter, fetches data by starting a SongSortLoader bound to this
 * activity, and returns as its tip format the hint about dragging the right-side icon to reorder
 * songs.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import albumsort.SongSortLoader;

import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.detail.adapter.SongSortAdapter;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "rl_toolbar")
public class SongAlbumSortActivity extends BaseAlbumSortActivity<MusicCollectionRsp.SpaceAvListBean> {

    @Override
    void initAdapter() {
        adapter = new SongSortAdapter(items);
    }

    @Override
    void loadData() {
        new SongSortLoader(this).start();
    }

    @Override
    String getTipFormat() {
        return ResourceUtil.getString(R.string.i18n_Click_or_long_press_and_drag_the_icon_on_the_right_to_adjust_the_song_sorting);
    }


}
