/*
 * Runs keyword searches for posts. A SearchKeyIntent with a non-empty keyword starts a task that
 * picks a page, calls SearchService through ApiRequest and publishes the filled UiState with
 * setState. Load-more reads the last published state from stateFlow, so each request depends on
 * the page stored by the previous reply.
 */
package com.mirato.tg.search.tab.vm

import com.vv51.base.data.PostEntity
import com.vv51.base.data.PostType
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.util.mvi.CommonViewModel
import ba.UiIntent
import uistate.UiState
import intent.SearchKeyIntent
import search.SearchService
import network.ApiRequest
import network.ServiceLocator
import network.onDone
import network.onSuccess

class TabSearchPostViewModel : CommonViewModel<PostEntity>() {

    /**
     * Looked up from ServiceLocator on first use and reused after that.
     */
    val postService by lazy { ServiceLocator.getService(SearchService::class.java) }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<PostEntity>) {
        when (uiIntent) {
            is SearchKeyIntent -> {
                // An empty keyword returns without launching a task or changing state, and the
                // keyword!! below assumes this check has passed.
                if (StringUtils.isEmpty(uiIntent.keyword)) return
                launchTask {
                    // Refresh always asks for page 1. Otherwise the page comes from the current
                    // state plus one, and the new state keeps the current page until results
                    // arrive.
                    val page = if (uiIntent.isRefresh) {
                        1
                    } else {
                        val state = stateFlow.value
                        uiState.page = state.page
                        state.page + 1
                    }
                    // Asks for up to POST_COUNT posts of every type (PostType.ALL) on the chosen
                    // page.
                    val result = ApiRequest.execute { postService.searchPosts(uiIntent.keyword!!, PostType.ALL.value, POST_COUNT, page) }
                        result.onSuccess {
                            uiState.list = it?.list
                            // Example: with page 2 stored, load-more asks for page 3. An empty
                            // reply keeps page 2, so the next load-more asks for page 3 again.
                            if (uiState.list?.isNotEmpty() == true) {
                                uiState.page = page
                            }
                            setState(uiState)
                        }.onDone {
                            setState(uiState)
                        }
                }
            }
        }
    }
}

/**
 * Page size sent with every post search.
 */
private const val POST_COUNT = 50
