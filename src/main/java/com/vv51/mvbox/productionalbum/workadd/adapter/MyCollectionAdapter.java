package com.vv51.mvbox.productionalbum.workadd.adapter;

import com.vv51.mvbox.productionalbum.articleadd.TitleRowAdapter;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import java.util.List;

import r40.AnonymousRelationshipTable;

/**
 * The album works picker's collected albums: a row per album by its name; a tap hands the album to
 * the host, which shows its works (the works picked there join the same selection).
 */
public class MyCollectionAdapter extends TitleRowAdapter<WorkCollectionListBean> {
    private final AnonymousRelationshipTable listener;

    public MyCollectionAdapter(List<WorkCollectionListBean> albums, List<WorksInfoBean> selectedList,
                               AnonymousRelationshipTable listener) {
        super(albums);
        this.listener = listener;
    }

    @Override
    protected CharSequence titleOf(WorkCollectionListBean album) {
        return album.getName();
    }

    @Override
    protected void onRowClicked(WorkCollectionListBean album, int position) {
        if (listener != null) {
            listener.onCollectionClick(album);
        }
    }
}
