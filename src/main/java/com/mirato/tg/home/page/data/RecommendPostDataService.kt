/*
 * Loads recommended feed pages and turns each server item into ElementData for the page.
 * createCurrentService chooses the page type from the params, and that page type chooses the query
 * values. requestData fetches one page at a time, converts the items and passes them to the
 * callback. pageNum is the paging cursor kept across calls, and a refresh resets it to 1.
 */
package com.mirato.tg.home.page.data

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.obleria.BasePageDataService
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import com.vv51.base.data.ElementType
import com.vv51.base.data.PageType
import com.vv51.base.data.PostType
import com.vv51.mvbox.module.Spaceav
import api.PostApi
import network.ServiceLocator
import network.onFailure
import network.onSuccess
import network.safeApiCall
import u9.PostConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 推荐帖子数据服务
 */
@Route(path = "/home/recommend_service")
class RecommendPostDataService(
    override val pageType: PageType = PageType.DEFAULT,
) : BasePageDataService<ElementData>() {
    private val mPostApi by lazy { ServiceLocator.create(PostApi::class.java) }
    private var pageNum = 1

    override fun init(context: Context?) {

    }

    /**
     * Only a postType equal to PostType.VIDEO.value gives the video page type; a missing key or
     * any other value gives a default-type service.
     */
    override fun createCurrentService(paramsMap: Map<String, Any?>): IPageDataService<ElementData> {
        val postType = paramsMap["postType"]
        return if (postType == PostType.VIDEO.value) {
            RecommendPostDataService(pageType = PageType.RECOMMEND_POST_VIDEO)
        } else {
            RecommendPostDataService()
        }
    }

    override fun requestData(
        refresh: Boolean,
        paramsMap: Map<String, *>,
        callback: DataCallback<ElementData>?,
        scope: CoroutineScope,
    ) {
        // Refresh runs cancelAndReset and rewinds to page 1 before the in-load check, so it
        // applies even while a load is running.
        if (refresh) {
            cancelAndReset()
            pageNum = 1
        }
        if (inLoad) {
            return
        }
        job = scope.launch {
            inLoad = true
            val result = safeApiCall {
                // The video page type queries with 1 for both filter values, and every other type
                // queries with 0.
                if (pageType == PageType.RECOMMEND_POST_VIDEO) {
                    mPostApi.getRecommendDynamicList(
                        privacyCircleCode = 1,
                        dynamicType = 1,
                        pageNum = pageNum
                    )
                } else {
                    mPostApi.getRecommendDynamicList(
                        privacyCircleCode = 0,
                        dynamicType = 0,
                        pageNum = pageNum
                    )
                }
            }
            log.debug("result=${result}}")
            result.onSuccess { response ->
                log.debug("hasMore=${response?.hasMore}")
                // Sized to the server list, but items that are neither posts nor works with a
                // non-empty spaceAv are dropped, so the result can be shorter.
                val list = ArrayList<ElementData>(response?.dynamicResultList?.size ?: 0)
                (response?.dynamicResultList ?: emptyList()).forEach {
                    if (it.isPostType()) {
                        val post = PostConverter.convert(it.insPost!!)
                        post.pageId = pageId
                        post.pageType = pageType.value
                        post.dynamicId = it.dynamicId
                        list.add(post)
                    } else if (it.isWorkType() && !TextUtils.isEmpty(it.spaceAv)) {
                        val workData = ElementData(ElementType.WORK.value)
                        workData.pageId = pageId
                        workData.pageType = pageType.value
                        workData.spaceAv = Spaceav(JSON.parseObject(it.spaceAv))
                        workData.dynamicId = it.dynamicId
                        list.add(workData)
                    }
                }
                // Null when the response has no room; otherwise a one-entry map under the key
                // room.
                val extraData = response?.room?.let { mapOf("room" to it) }
                // The cursor advances only when hasMore is not 0; with hasMore 0, a later
                // non-refresh call asks for the same page again.
                if (response?.hasMore != 0) {
                    pageNum++
                }
                callback?.onResult(
                    refresh,
                    (response?.hasMore != 0),
                    list,
                    extraData,
                )
            }.onFailure {
                callback?.onError(null)
            }
            // onComplete follows both success and failure, and then the in-load flag is cleared
            // for the next request.
            callback?.onComplete()
            inLoad = false
        }
    }
}
