/*
 * Supplies paged posts of one type to a page-based list, using cursor paging. requestData fetches
 * from the inherited cursor, converts each post to ElementData tagged with pageId, and reports
 * through the DataCallback. The inherited inLoad flag blocks overlapping loads, and job holds the
 * running coroutine. createCurrentService builds a fresh instance for new params. setEnterData
 * seeds the cursor from preloaded items, so the next request continues after them.
 */
package com.mirato.tg.search.home.vm

import android.content.Context
import com.obleria.BasePageDataService
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import api.PostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.request
import network.ApiResultHandler
import network.ServiceLocator
import u9.PostConverter

class SearchPostDataService(val postType: Int) : BasePageDataService<ElementData>() {

    val api by lazy { ServiceLocator.instance.get(PostApi::class.java) }

    override fun createCurrentService(paramsMap: Map<String, Any?>): IPageDataService<ElementData> {
        // A missing or non-Int "postType" entry falls back to this instance's type; for example,
        // an empty map on a type-3 service yields a new type-3 service.
        val postType = paramsMap["postType"] as? Int ?: postType
        return SearchPostDataService(postType)
    }

    override fun requestData(
        isRefresh: Boolean,
        paramsMap: Map<String, *>,
        callback: DataCallback<ElementData>?,
        coroutineScope: CoroutineScope,
    ) {
        // A refresh resets paging state before the in-load check, so fetching restarts from the
        // beginning.
        if (isRefresh) {
            cancelAndReset()
        }
        // Without a refresh, a call made during a running load returns with no callback at all.
        if (inLoad) {
            return
        }
        job = (coroutineScope.launch {
            inLoad = true
            val result = request {
                api.fetchPosts(postType, cursor)
            }
            log.info("result=$result}")
            ApiResultHandler.onFailure(
                ApiResultHandler
                    .onSuccess(result) { data ->
                        if (data?.insPostList == null) {
                            // A null list is still reported as a result, with null data, so the
                            // caller is not left waiting.
                            callback?.onResult(isRefresh, true, null)
                            return@onSuccess
                        }
                        val list = data?.insPostList!!
                        if (list.isNotEmpty()) {
                            // The last post's cursor becomes the start point for the next page; an
                            // empty page leaves the cursor unchanged.
                            cursor = list[list.size - 1].cursor
                        }
                        callback?.also {
                            val dataList = mutableListOf<ElementData>()
                            for (i in list) {
                                val post = PostConverter.convert(i)
                                // Each item is stamped with this service's pageId.
                                post.pageId = pageId
                                dataList.add(post)
                            }
                            callback.onResult(isRefresh, true, dataList)
                        }
                    }
            ) {
                callback?.onError(null)
            }
            //完成
            callback?.onComplete()
            // The flag clears after both success and failure, which lets the next request through.
            inLoad = false
        })
    }

    override fun setEnterData(dataList: List<ElementData>) {
        super.setEnterData(dataList)
        // An empty list throws on index -1, and a last item with a null post throws as well.
        cursor = dataList[dataList.size - 1].post!!.cursor
    }


    override fun init(context: Context?) {

    }

}
