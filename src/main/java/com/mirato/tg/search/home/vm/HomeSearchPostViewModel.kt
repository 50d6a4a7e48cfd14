/*
 * Loads pages of posts for a search screen and publishes each page through the shared UI state.
 * Each intent is treated as a search request. A refresh first clears the stored response and
 * cursor. A background task then fetches posts of type 0 from the current cursor. On success it
 * saves the response, moves the cursor forward and replaces the state's list with that page; on
 * failure it sends the unchanged state.
 */
package com.mirato.tg.search.home.vm

import ba.UiIntent
import com.obleria.base.model.InsBaseData
import com.vv51.base.data.PostEntity
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState
import api.PostApi
import network.request
import network.ApiResultHandler
import network.ServiceLocator
import intent.SearchKeyIntent

class HomeSearchPostViewModel : CommonViewModel<PostEntity>() {

    val api by lazy { ServiceLocator.instance.get(PostApi::class.java) }

    /**
     * Empty means start from the first page; after a non-empty page it holds that page's last post
     * cursor.
     */
    var cursor: String = ""

    private var pageData: InsBaseData<List<PostEntity>>? = null

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<PostEntity>) {
        // The cast throws for any intent that is not a SearchKeyIntent.
        if ((uiIntent as SearchKeyIntent).isRefresh()) {
            pageData = null
            cursor = ""
        }
        launchTask {
            val result = request {
                api.fetchPosts(0, cursor)
            }
            ApiResultHandler.onFailure(ApiResultHandler.onSuccess(result) { data ->
                setPageData(data)
                data!!.insPostList?.also {
                    if (it.isNotEmpty()) {
                        cursor = it[it.size - 1].cursor
                    }
                }
                uiState.list = data.insPostList
                setState(uiState)
            }) {
                setState(uiState)
            }
        }

    }


    fun setPageData(pageData: InsBaseData<List<PostEntity>>?) {
        this.pageData = pageData
    }


}
