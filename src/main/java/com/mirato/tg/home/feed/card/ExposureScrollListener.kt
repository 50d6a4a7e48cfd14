package com.mirato.tg.home.feed.card

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.home.feed.FeedListAdapter
import com.vv51.base.data.ElementData

/** Tells the page's load callback of each element that scrolls into view for the first time (not a load: false). */
class ExposureScrollListener(private val callback: (isLoadMore: Boolean, data: ElementData?) -> Unit) :
    RecyclerView.OnScrollListener() {

    private var lastShown = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        val adapter = recyclerView.adapter as? FeedListAdapter ?: return
        while (lastShown < last) {
            lastShown++
            adapter.getItem(lastShown)?.let { callback(false, it) }
        }
    }
}
