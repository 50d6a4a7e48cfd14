package com.vv51.mvbox.feedpage.verticalpage;

import androidx.recyclerview.widget.RecyclerView;

/** The scroll listener a vertical page list extends (the feed reports the page it shows from onScrolled). */
public class VerticalPageScrollListener extends RecyclerView.OnScrollListener {
}
