package com.vv51.mvbox.productionalbum.detail.adapter;

import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.List;

/** The songs of a song album in its sort page, by name. */
public class SongSortAdapter extends AlbumSortAdapter<MusicCollectionRsp.SpaceAvListBean, AlbumSortAdapter.Holder> {

    public SongSortAdapter(List<MusicCollectionRsp.SpaceAvListBean> items) {
        super(items);
    }

    @Override
    protected String getTitle(MusicCollectionRsp.SpaceAvListBean item) {
        return item.getName();
    }
}
