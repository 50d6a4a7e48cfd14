package com.mirato.tg.home.feed.card

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onLoadMore]) once the list is scrolled down to within [threshold] items
 * of its end, while more pages exist; no second ask until the page load completes.
 */
class PagingScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var hasMore = true
    private var loading = false

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun onLoadComplete() {
        loading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || loading || !hasMore) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - threshold) {
            loading = true
            onLoadMore()
        }
    }
}
