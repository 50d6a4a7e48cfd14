package com.vv51.mvbox.productionalbum.create.adapter;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import java.util.List;

import itemdrag.ItemDragListener;

/** The songs of a works album, in the sort page. */
public class WorksSortAdapter extends SortAdapter<WorksInfoBean> {

    public WorksSortAdapter(List<WorksInfoBean> items, ItemDragListener dragListener) {
        super(items, dragListener);
    }

    @Override
    String getTitle(WorksInfoBean item) {
        return item.getName();
    }
}
