/*
 * Loads one post's comments page by page and publishes each result as a CommentUiState.
 * createInitialState reads the post id, and each PageLoadEvent sends a request through
 * loadComments. handleResponse or handleError then copies the current state into a new one. The
 * post id and the cursor are the only state kept between calls.
 */
package com.mirato.tg.home.comment.element

import api.PostApi
import com.mirato.tg.home.comment.data.CommentType
import com.mirato.tg.home.data.CommentListResponse
import com.vv51.base.data.PostEntity
import com.vv51.base.mvi.BaseViewModel
import ba.UiIntent
import network.ApiError
import network.ApiResponse
import network.ServiceLocator
import network.onError
import network.onSuccess
import network.request
import state.CommentUiState
import state.PageLoadEvent

class CommentViewModel(paramsMap: Map<String, Any?>) : BaseViewModel<CommentUiState>(paramsMap) {

    /**
     * ServiceLocator builds the API object only when repository is first read.
     */
    private val repositoryLazy = lazy { ServiceLocator.create(PostApi::class.java) }

    private val repository by repositoryLazy

    /**
     * Stays 0 when the params hold no PostEntity under "post".
     */
    private var insPostId: Long = 0

    // Cursor of the last loaded comment, sent with the next page request
    private var cursor: String = ""

    private val commentType: Int = CommentType.POST.value

    private val pageSize: Int = 50

    override fun handleIntent(uiIntent: UiIntent) {
        when (uiIntent) {
            is PageLoadEvent -> {
                launchTask {
                    request {
                        // A refresh sends an empty cursor to start again from the first page;
                        // otherwise the cursor saved by the last successful load is sent.
                        loadComments(if (uiIntent.refresh) "" else cursor)
                    }.onSuccess { data ->
                        handleResponse(data, uiIntent)
                    }.onError { error ->
                        handleError(error, uiIntent)
                    }
                }
            }

            else -> {}
        }
    }

    private suspend fun loadComments(cursor: String): ApiResponse<CommentListResponse> {
        return repository.getCommentList(
            insPostId,
            commentType,
            cursor,
            pageSize
        )
    }

    private fun handleResponse(
        data: CommentListResponse?,
        uiIntent: UiIntent,
    ) {
        val size = data?.commentList?.size ?: 0

        // An empty or missing list leaves the cursor unchanged, so the next page request repeats
        // the previous cursor.
        if (size > 0) {
            cursor = data?.commentList?.get(size - 1)?.cursor ?: ""
        }

        // comments holds only this page's list, not earlier pages. hasMore is true only when the
        // server sends 1, so null data gives false. The cast holds because this is called only
        // from the PageLoadEvent branch.
        val newState = stateFlow.value.copy(
            loadState = LoadState.LOAD_SUCCESS,
            comments = data?.commentList,
            hasMore = data?.hasMore == 1,
            isRefresh = (uiIntent as PageLoadEvent).refresh
        )

        setState(newState)

    }

    private fun handleError(error: ApiError, uiIntent: UiIntent) {
        // The current list and hasMore are kept
        val newState = stateFlow.value.copy(
            loadState = LoadState.LOAD_ERROR,
            isRefresh = (uiIntent as PageLoadEvent).refresh
        )

        setState(newState)
    }

    override fun createInitialState(paramsMap: Map<String, *>): CommentUiState {

        val post = paramsMap["post"] as? PostEntity

        this.insPostId = post?.insPostId ?: 0
        return CommentUiState(
            loadState = LoadState.LOAD_INIT
        )
    }

}
