package com.vv51.mvbox.society.mycollection;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ResourceUtil;

/** A page of GroupShareMyCollectActivity: the collected works; a tap shares the row into the group. */
public class PicManager extends PickListPage {

    public PicManager(Context context, HomeHotTable presenter, int pageIndex) {
        this(context, presenter, pageIndex, ResourceUtil.getString(R.string.group_share_no_data));
    }

    public PicManager(Context context, HomeHotTable presenter, int pageIndex, String emptyText) {
        super(context, presenter, pageIndex, PageLoader.WORKS_COLLECTED, ResourceUtil.getString(R.string.works), emptyText);
    }
}
