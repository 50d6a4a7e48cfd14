package com.vv51.mvbox.feedpage;

import pages.DraggablePage;

/** The vertical feed pager's pages by position (null where the position has none). */
public interface CareGroupTable {

    DraggablePage getPage(int position);
}
