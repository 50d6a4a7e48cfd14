/*
 * Loads pages of a follow feed through PostApi and turns the entries into ElementData for the
 * feed. requestData launches a coroutine in the caller's scope and builds a query from the current
 * cursor and a type: 2 for the video page, 0 otherwise. Post entries go through PostConverter,
 * work entries are built from their spaceAv JSON, and every other entry is dropped. Each result or
 * error goes to the per-call dataCallback and to every listener from addLoadListener.
 * createCurrentService copies oldOrNot and oldStartCursor into the new service so that its
 * refreshes can restart from the stored cursor.
 */
package com.mirato.tg.home.feed.data

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obleria.BasePageDataService
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.mirato.tg.home.data.FollowDataListResp
import com.vv51.base.data.ElementData
import com.vv51.base.data.ElementType
import com.vv51.base.data.PageType
import com.vv51.base.data.PostType
import com.vv51.mvbox.module.Spaceav
import c3.AnonymousRelationshipTable
import api.PostApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.ServiceLocator
import network.onFailure
import network.onSuccess
import network.safeApiCall
import u9.PostConverter

class FollowDataService(
    override val pageType: PageType = PageType.DEFAULT
): BasePageDataService<ElementData>() {

    private val postApi: PostApi by lazy {
        ServiceLocator.instance.get(PostApi::class.java)
    }

    /**
     * Only the value 1 is checked: a refresh with 1 restarts from oldStartCursor instead of the
     * reset cursor.
     */
    var oldOrNot: Int = 0

    var oldStartCursor: String = ""

    /**
     * Listeners added here get every success and failure, in addition to the callback passed to
     * each request.
     */
    private val loadListenerList = mutableListOf<DataCallback<ElementData>>()

    fun addLoadListener(listener: DataCallback<ElementData>) {
        loadListenerList.add(listener)
    }


    override fun createCurrentService(paramsMap: Map<String, Any?>): IPageDataService<ElementData>{
        // A postType equal to PostType.VIDEO.value gives a FOLLOW_POST_VIDEO service; any other
        // value or a missing key gives DEFAULT.
        val dataService = if (paramsMap["postType"] == PostType.VIDEO.value) FollowDataService(PageType.FOLLOW_POST_VIDEO) else FollowDataService()
        dataService.oldOrNot = oldOrNot
        dataService.oldStartCursor = oldStartCursor
        return dataService
    }

    override fun requestData(
        isRefresh: Boolean,
        paramsMap: Map<String, *>,
        dataCallback: DataCallback<ElementData>?,
        scope: CoroutineScope
    ) {
        if (isRefresh) {
            cancelAndReset()
            // This runs after cancelAndReset, so the stored cursor is the one the request uses.
            if (oldOrNot == 1) {
                this.cursor = oldStartCursor
            }
        }
        //正在加载直接返回
        if (inLoad) return
        job = scope.launch {
            // inLoad is set inside the coroutine and cleared only after onComplete.
            inLoad = true
            var result: FollowDataListResp? = null
            val resp = safeApiCall {
                val type = if (pageType == PageType.FOLLOW_POST_VIDEO) 2 else 0
                // A cursor that is not a number counts as 0, e.g. "" gives 0 and "40" gives 40.
                postApi.fetchPosts(AnonymousRelationshipTable.buildQuery(cursor.toIntOrNull() ?: 0, type)).also {
                    // The whole response is kept so that beginIndex and isFinish can be read after
                    // onSuccess hands over only the entries.
                    result = it
                }
            }
            resp.onSuccess {
                val data = it?.map { dynamicResult ->
                    when {
                        dynamicResult.isPostType() -> {
                            // This relies on insPost being non-null whenever isPostType() is true;
                            // otherwise !! throws.
                            PostConverter.convert(dynamicResult.insPost!!).also { element ->
                                element.pageId = pageId
                                element.pageType = pageType.value
                                element.dynamicId = dynamicResult.dynamicId
                            }
                        }
                        dynamicResult.isWorkType() -> {
                            // Work entries with a null or empty spaceAv become null and are
                            // filtered out below.
                            if (!TextUtils.isEmpty(dynamicResult.spaceAv)) {
                                ElementData(ElementType.WORK.value).also { element ->
                                    element.pageId = pageId
                                    element.pageType = pageType.value
                                    element.spaceAv = Spaceav(JSON.parseObject(dynamicResult.spaceAv))
                                    element.dynamicId = dynamicResult.dynamicId
                                }
                            } else null
                        }
                        else -> null
                    }
                }?.filterNotNull().orEmpty()

                if (data.isNotEmpty()) {
                    // With an empty list the cursor stays put, so the next request asks for the
                    // same position.
                    this@FollowDataService.cursor = result?.beginIndex?.toString() ?: "0"
                }

                dataCallback?.onResult(
                    isRefresh,
                    !(result?.isFinish == 0),
                    data,
                    mapOf("displayOld" to false as Any?)
                )
                // The registered listeners get the same result; dataCallback was notified above.
                loadListenerList.forEach { listener ->
                    listener?.onResult(
                        isRefresh,
                        !(result?.isFinish == 0),
                        data,
                        mapOf("displayOld" to false as Any?)
                    )
                }
            }.onFailure {
                // plus builds a new list that may hold a null dataCallback, which the safe call
                // skips.
                loadListenerList.plus(dataCallback).forEach { listener ->
                    listener?.onError(null)
                }
            }
            // Runs after both success and failure.
            dataCallback?.onComplete()
            inLoad = false
        }
    }

    override fun init(context: Context) {

    }

}
