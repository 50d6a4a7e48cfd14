/*
 * Loads pages of post search results for one post type and keyword string inside a coroutine,
 * converting each result to ElementData for the callback. searchPage holds the last page that
 * returned posts. inLoad stops a second request from starting while one is running. An init
 * request first cancels and resets, then starts again from page 1.
 */
package com.mirato.tg.search.tab.vm

import android.content.Context
import com.obleria.BasePageDataService
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import search.SearchService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.ServiceLocator
import network.execute
import network.ifFailure
import network.ifSuccess
import u9.PostConverter

class TabSearchPostDataService(@JvmField val postType: Int, val keywords: String): BasePageDataService<ElementData>() {

    private val apiLazy = lazy { ServiceLocator.getService(SearchService::class.java) }
    fun getApi(): SearchService {
        return apiLazy.value
    }

    override fun createCurrentService(paramsMap: Map<String, *>): IPageDataService<ElementData> {
        // The copy keeps the current page; postType comes from the params when it is an Int,
        // otherwise from this instance.
        val service = TabSearchPostDataService(paramsMap["postType"] as? Int? ?: postType, keywords)
        service.searchPage = searchPage
        return service
    }

    override fun init(context: Context?) {
    }

    var searchPage: Int = 1

    override fun requestData(
        isInit: Boolean,
        paramsMap: Map<String, *>,
        dataCallback: DataCallback<ElementData>?,
        scope: CoroutineScope
    ) {
        if (isInit) { cancelAndReset() }
        // A call that arrives during a load is dropped, not queued.
        if (inLoad) { return }

        job = scope.launch {
            inLoad = true
            // Example: searchPage 2 gives page 3 for a load-more request.
            val page = if (isInit) { 1 } else { searchPage + 1 }
            val it = execute { getApi().searchPosts(keywords, postType , 50, page) }

            log.info("result=" + it + "}")
            ifFailure(
                ifSuccess(it) { data ->
                    run {
                        if (data?.list?.isNotEmpty() == true) {
                            searchPage = page
                        }
                        // Each converted post is tagged with this service's pageId; a null list is
                        // passed on as null.
                        dataCallback?.onResult(isInit, true, data?.list?.map { PostConverter.convert(it).apply { pageId = this@TabSearchPostDataService.pageId } })
                    }
                }
            ) {
                dataCallback?.onError(null)
            }
            // This runs after both success and failure, before inLoad is cleared.
            dataCallback?.onComplete()
            inLoad = false
        }
    }
}
