package com.vv51.mvbox.svideo.views.pageview;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The small-video pager page of the group share screens: the user's own small videos, the
 * collected ones or the collected material library, as its config says.
 */
public class AlbumCompileView extends PickListPage {

    public AlbumCompileView(Context context, PageLoader loader, SvideoPageConfig config) {
        this(context, loader, config, ResourceUtil.getString(R.string.group_share_svideo));
    }

    public AlbumCompileView(Context context, PageLoader loader, SvideoPageConfig config, String title) {
        super(context, loader, config.getPageIndex(), config.getType(), title,
                ResourceUtil.getString(config.getEmptyTextRes()));
    }
}
