/*
 * Loads a single post for a fixed object id and hands it to the paging framework as a one-item
 * page. The constructor takes its starting cursor from the first entered element and registers
 * those elements as the entry data. Each requestData call runs one coroutine that fetches the
 * post, wraps it in an ElementData tagged with this service's pageId, and reports it through the
 * callback. The inLoad flag, set inside the coroutine and cleared after onComplete, makes a second
 * request wait its turn rather than overlap.
 */
package com.mirato.tg.personal.youractivity

import android.content.Context
import com.obleria.BasePageDataService
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.ApiCall
import network.ApiResults
import network.ServiceLocator
import api.PostApi

class CommentPostDataService(
    enterDataList: List<ElementData>,
    val objectId: Long,
    val postType: Int,
) : BasePageDataService<ElementData>() {
    private val api by lazy { ServiceLocator.get(PostApi::class.java) }

    init {
        // The cursor falls back to an empty string when the list is empty or the first element's
        // post or cursor is null.
        this.cursor = enterDataList.firstOrNull()?.post?.cursor?:""
        setEnterData(enterDataList)
    }

    override fun init(context: Context) {

    }

    override fun createCurrentService(paramsMap: Map<String, Any?>): IPageDataService<ElementData> {
        // The new instance starts with no entry data, and postType comes from the params only when
        // that value is an Int; otherwise it keeps this instance's postType.
        return CommentPostDataService(emptyList(), objectId, paramsMap["postType"] as? Int?:postType)
    }

    override fun requestData(
        isRefresh: Boolean,
        paramsMap: Map<String, *>,
        c: DataCallback<ElementData>?,
        scope: CoroutineScope
    ) {
        // A refresh calls cancelAndReset before the inLoad check; a non-refresh request returns at
        // once while a load is still running.
        if (isRefresh) {
            cancelAndReset()
        }
        if (inLoad) return
        job = scope.launch {
            inLoad = true
            val result = ApiCall.request { api.getPost(objectId) }
            // On success the callback gets a list with the single post, or null when the response
            // body is null; on failure it gets an Exception built from the failure's text.
            ApiResults.onFailure(ApiResults.map(result) { entity ->
                c?.onResult(true, false, entity?.let { single ->
                    listOf(single.insPost).map { item ->
                        ElementData().also {
                            it.post = item
                            it.pageId = pageId
                        }
                    }
                })
            }) {
                c?.onError(Exception(it.toString()))
            }
            // onComplete runs after either the success path or the error path, and inLoad is
            // cleared only after it.
            c?.onComplete()
            inLoad = false
        }
    }
}
