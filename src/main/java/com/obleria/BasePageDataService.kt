/*
 * Base class that holds the paging state a page data service needs: the entry list and index, a
 * cursor, a loading flag and the running Job. onDestroy cancels that job and resets the cursor and
 * the loading flag.
 */
package com.obleria

import java.util.UUID
import kotlinx.coroutines.Job
import logging.Logger

abstract class BasePageDataService<T> : IPageDataService<T> {

    private var enterDataList: List<T>? = null
    private var enterIndex: Int = 0

    var job: Job? = null
    var cursor = ""
    private var currentSelectInsPostId = 0L

    var inLoad: Boolean = false
    var log: Logger = Logger.createOnlineDebugLogger(javaClass)
        protected set

    /**
     * Each instance gets a fresh random UUID, which replaces the interface's empty default.
     */
    override val pageId: String = UUID.randomUUID().toString()

    override fun onDestroy() {
        super.onDestroy()
        cancelAndReset()
    }

    /**
     * Cancels the job but keeps the Job reference. Clears the cursor, so a cursor set through
     * setEnterCursor is lost after onDestroy.
     */
    fun cancelAndReset() {
        job?.cancel()
        cursor = ""
        inLoad = false
    }

    override fun onPageSelect(postId: Long) {
        currentSelectInsPostId = postId
    }

    override fun getEnterData() = enterDataList

    override fun setEnterData(dataList: List<T>) {
        this.enterDataList = dataList
    }

    override fun getEnterIndex(): Int = enterIndex

    override fun setEnterIndex(index: Int) {
        this.enterIndex = index
    }

    override fun setEnterCursor(cursor: String) {
        this.cursor = cursor
    }

    /**
     * Overrides the interface default of 0.
     */
    override fun getPreLoadCount(): Int = 3

}
