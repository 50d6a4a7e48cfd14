package com.vv51.mvbox.society.mycollection;

import com.vv51.mvbox.svideo.views.pageview.PageLoader;

/** The presenter of GroupShareMyCollectActivity, as its pages and the screen use it. */
public interface HomeHotTable extends PageLoader {

    void release();
}
