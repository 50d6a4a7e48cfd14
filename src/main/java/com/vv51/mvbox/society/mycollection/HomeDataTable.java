package com.vv51.mvbox.society.mycollection;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ResourceUtil;

/** A page of GroupShareMyCollectActivity: the collected small-video albums (not in the Vvsing build); a tap shares the row into the group. */
public class HomeDataTable extends PickListPage {

    public HomeDataTable(Context context, HomeHotTable presenter, int pageIndex) {
        this(context, presenter, pageIndex, ResourceUtil.getString(R.string.group_share_no_data));
    }

    public HomeDataTable(Context context, HomeHotTable presenter, int pageIndex, String emptyText) {
        super(context, presenter, pageIndex, PageLoader.SVIDEO_ALBUMS_COLLECTED, ResourceUtil.getString(R.string.group_share_svideo_album), emptyText);
    }
}
