/*
 * A page data service for the post-list screen that always holds a single liked post. It starts
 * with the tapped post as its entry data, using that post's cursor. Each request fetches that
 * post's detail again. requestData calls cancelAndReset when load is true and ignores calls while
 * one is in flight. Otherwise it launches a coroutine in the caller's scope that reports at most
 * one item and then onComplete.
 */
package com.mirato.tg.personal.youractivity

import android.content.Context
import com.obleria.BasePageDataService
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.executeNetWorkCall
import network.onError
import network.onSuccess
import network.ServiceLocator
import api.PostApi

class LikePostDataService(
    val postId: Long,
    enterDataList: List<ElementData>,
    val userId: Long,
    val postType: Int,
) : BasePageDataService<ElementData>() {
    init {
        // Falls back to "" when the entry list is empty, which is the case for instances built by
        // createCurrentService.
        val cursor = enterDataList.firstOrNull()?.post?.cursor ?: ""
        this.cursor = cursor
        setEnterData(enterDataList)
    }

    override fun init(context: Context?) {
    }

    override fun createCurrentService(paramsMap: Map<String, Any?>): IPageDataService<ElementData> {
        // Keeps postId and userId but starts with no entry data; postType comes from the params
        // only when it is an Int.
        return LikePostDataService(postId, emptyList(), userId, paramsMap["postType"] as? Int ?: postType)
    }

    override fun requestData(
        load: Boolean,
        paramsMap: Map<String, *>,
        callback: DataCallback<ElementData>?,
        scope: CoroutineScope
    ) {
        if (load) {
            cancelAndReset()
        }
        // An ignored call gets no callback at all, not even onComplete.
        if (inLoad) {
            return
        }
        job = scope.launch {
            inLoad = true
            executeNetWorkCall { api.getPostDetail(postId) }
                .onSuccess {

                    // A missing or invalid post is reported as a successful empty result, not as
                    // an error.
                    val list = if (it?.insPost == null || it.insPost!!.isPostInvalid()) {
                        arrayListOf<ElementData>()
                    } else {
                        listOf(it.insPost)
                            .map {
                                ElementData().apply {
                                    post = it
                                    pageId = this@LikePostDataService.pageId
                                }
                            }
                    }
                    callback?.let { it.onResult(true, false, list) }
                }
                .onError {
                    callback?.onError(Exception(it.toString()))
                }
            // Runs after either the success or the error branch, before inLoad is cleared.
            callback?.onComplete()
            inLoad = false
        }
    }

    /**
     * Created on the first request, not at construction.
     */
    private val api by lazy { ServiceLocator.create(PostApi::class.java) }
}
