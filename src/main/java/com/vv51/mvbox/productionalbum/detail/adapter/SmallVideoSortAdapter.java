package com.vv51.mvbox.productionalbum.detail.adapter;

import android.content.Context;

import com.vv51.mvbox.productionalbum.articleadd.SmallVideoWrapBean;

import java.util.List;

/** The small videos of a small-video album in its sort page, by title. */
public class SmallVideoSortAdapter extends AlbumSortAdapter<SmallVideoWrapBean, AlbumSortAdapter.Holder> {

    public SmallVideoSortAdapter(List<SmallVideoWrapBean> items, Context context) {
        super(items);
    }

    @Override
    protected String getTitle(SmallVideoWrapBean item) {
        return item.getTitle();
    }
}
