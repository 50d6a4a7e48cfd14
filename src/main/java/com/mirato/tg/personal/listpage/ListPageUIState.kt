/*
 * Holds one immutable snapshot of a list page: first-load and load-more progress, the rows to show
 * and how to apply them, the refresh and paging flags, and an optional single-row change.
 * ListPageUIElement.doBuild2 reads it, and a non-null onlyNotifiDataSetChange takes priority over
 * all the list fields. New states are made with copy, which keeps every field not passed.
 */
package com.mirato.tg.personal.listpage

import ui.UiState

open class ListPageUIState(
    val initLoadState: InitLoadState = InitLoadState.INIT_LOADING,
    val loadMoreState: LoadMoreState = LoadMoreState.LOAD_MORE_COMPLETE,
    val dataShowState: DataShowState = DataShowState.SET,
    val dataList: List<Any> = emptyList(),
    val refreshActionEnable: Boolean = false,
    val hasMore: Boolean = false,
    val onlyNotifiDataSetChange: NotifyDataSetChange? = null
) : UiState {
    enum class InitLoadState {
        INIT_LOADING,
        INIT_LOAD_EMPTY,
        INIT_LOAD_ERROR,
        INIT_LOAD_COMPLETE,
    }

    enum class LoadMoreState {
        LOAD_MORE_END,
        LOAD_MORE_LOADING,
        LOAD_MORE_FAILED,
        LOAD_MORE_COMPLETE
    }

    enum class DataShowState {
        ADD,
        SET
    }

    /**
     * Describes one row edit at pos. When remove is true, doBuild2 drops that row and does not use
     * newData; otherwise newData is inserted at pos.
     */
    class NotifyDataSetChange(
        val pos: Int,
        val newData: Any,
        val remove: Boolean = false
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyDataSetChange) return false

            if (pos != other.pos) return false
            if (newData != other.newData) return false
            if (remove != other.remove) return false

            return true
        }

        /**
         * Uses the same fields as equals: for pos 2, a newData hash of 5 and remove true, the
         * result is (2*31+5)*31+1 = 2078.
         */
        override fun hashCode(): Int {
            var result = pos
            result = 31 * result + newData.hashCode()
            result = 31 * result + if (remove) 1 else 0
            return result
        }

        override fun toString(): String {
            return "NotifyDataSetChange(pos=$pos, newData=$newData, remove=$remove)"
        }
    }

    /**
     * Always builds a plain ListPageUIState, so fields added by a subclass are not carried over.
     */
    fun copy(
        initLoadState: InitLoadState = this.initLoadState,
        loadMoreState: LoadMoreState = this.loadMoreState,
        dataShowState: DataShowState = this.dataShowState,
        dataList: List<Any> = this.dataList,
        refreshActionEnable: Boolean = this.refreshActionEnable,
        hasMore: Boolean = this.hasMore,
        onlyNotifiDataSetChange: NotifyDataSetChange? = this.onlyNotifiDataSetChange
    ): ListPageUIState {
        return ListPageUIState(
            initLoadState,
            loadMoreState,
            dataShowState,
            dataList,
            refreshActionEnable,
            hasMore,
            onlyNotifiDataSetChange
        )
    }

    override fun toString(): String {
        return "ListPageUIState(initLoadState=$initLoadState, loadMoreState=$loadMoreState, dataShowState=$dataShowState, dataList=$dataList, refreshActionEnable=$refreshActionEnable, hasMore=$hasMore, onlyNotifiDataSetChange=$onlyNotifiDataSetChange)"
    }
}
