package com.vv51.mvbox.collect;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ResourceUtil;

/** The collected articles page (page 4 of the group share collections screen); a tap shares the article. */
public class CollectPageView extends PickListPage {

    public static final int PAGE_INDEX = 4;

    public CollectPageView(Context context, PageLoader presenter) {
        super(context, presenter, PAGE_INDEX, PageLoader.ARTICLES_COLLECTED, ResourceUtil.getString(R.string.group_share_article),
                ResourceUtil.getString(R.string.group_share_no_articles));
    }
}
