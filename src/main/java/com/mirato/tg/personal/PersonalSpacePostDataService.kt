/*
 * Pages through a user's space posts of one post type. Each page is fetched with the cursor of the
 * last post received, and every post is wrapped in an ElementData for the list callback. The
 * constructor seeds the cursor and entry data, requestData fetches and reports, and
 * createCurrentService builds a fresh instance from new parameters.
 */
package com.mirato.tg.personal

import android.content.Context
import com.obleria.BasePageDataService
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.ServiceLocator
import network.onError
import network.onSuccess
import network.safeApiCall
import personalspace.PersonalSpaceApi

class PersonalSpacePostDataService(
    enterDataList: List<ElementData>,
    private val userId: Long,
    private val postType: Int,
) : BasePageDataService<ElementData>() {

    private val api by lazy { ServiceLocator.create(PersonalSpaceApi::class.java) }

    override fun init(context: Context?) {

    }

    override fun createCurrentService(paramsMap: Map<String, Any?>): IPageDataService<ElementData> {
        // A postType param that is not an Int keeps this instance's type, and the copy starts with
        // no entry data.
        return PersonalSpacePostDataService(emptyList(), userId, paramsMap["postType"] as? Int ?: postType)
    }

    init {
        // Paging resumes after the entry items from the first item's post cursor, or from an empty
        // cursor when there are none.
        cursor = enterDataList.firstOrNull()?.post?.cursor ?: ""
        setEnterData(enterDataList)
    }

    override fun requestData(
        refresh: Boolean,
        paramsMap: Map<String, *>,
        callback: DataCallback<ElementData>?,
        scope: CoroutineScope
    ) {
        if (refresh) {
            cancelAndReset()
        }
        // A non-refresh call made while a load runs is dropped, and its callback is never invoked.
        if (inLoad) return

        job = (
            scope.launch {
                inLoad = true
                safeApiCall { api.getSpacePostList(userId, postType, cursor) }
                    .onSuccess { data ->
                        cursor = data?.insPostList?.lastOrNull()?.cursor ?: ""

                        // Only the value 1 means more pages remain.
                        val hasMore = data?.hasMore == 1
                        val sourceList = data?.insPostList?.map { post ->
                            ElementData().apply {
                                this.post = post
                                pageId = this@PersonalSpacePostDataService.pageId
                            }
                        }

                        callback?.onResult(refresh, hasMore, sourceList)
                    }
                    .onError {
                        // 错误处理
                        callback?.onError(Exception(it.toString()))
                    }
                // Runs after both success and error, before the in-load flag is cleared.
                callback?.onComplete()
                inLoad = false
            }
        )
    }

}
