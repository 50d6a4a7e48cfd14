/*
 * Shows the collected albums as one page of the group-share picker by giving PickListPage the
 * ALBUMS_COLLECTED loader kind and the album title.
 */
package com.vv51.mvbox.society.mycollection;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ResourceUtil;

/** A page of GroupShareMyCollectActivity: the collected albums; a tap shares the row into the group. */
public class AlbumListAdapter extends PickListPage {

    /**
     * Without an empty text, the page falls back to the shared group-share no-data string.
     */
    public AlbumListAdapter(Context context, HomeHotTable presenter, int pageIndex) {
        this(context, presenter, pageIndex, ResourceUtil.getString(R.string.group_share_no_data));
    }

    public AlbumListAdapter(Context context, HomeHotTable presenter, int pageIndex, String emptyText) {
        super(context, presenter, pageIndex, PageLoader.ALBUMS_COLLECTED, ResourceUtil.getString(R.string.album), emptyText);
    }
}
