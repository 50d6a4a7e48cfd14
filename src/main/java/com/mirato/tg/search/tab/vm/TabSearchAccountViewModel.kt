package com.mirato.tg.search.tab.vm

import ba.UiIntent
import com.obleria.base.model.UserInfo
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState
import search.SearchService
import network.ServiceLocator
import network.enqueue
import network.ifFailure
import network.ifSuccess
import intent.SearchKeyIntent

class TabSearchAccountViewModel: CommonViewModel<UserInfo>() {

    private val apiLazy = lazy { ServiceLocator.getService(SearchService::class.java) }
    fun getApi(): SearchService {
        return apiLazy.value
    }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        when (uiIntent) {
            is SearchKeyIntent -> {
                // A blank or missing keyword returns without sending a request or emitting any
                // state.
                if (StringUtils.isEmpty(uiIntent.keyword)) {
                    return
                }
                var page = 1
                if (!uiIntent.isRefresh) {
                    // Advances the page of the current state in place before requesting it
                    val current = stateFlow.value
                    // The next-page number is written back into the current state before the call,
                    // even if the request later fails.
                    current.page = current.page + 1
                    page = current.page
                }
                getApi().searchUsers(uiIntent.keyword!!, 50, page).enqueue {
                    ifFailure(
                        ifSuccess(it) { data ->
                            run {
                                // Each response replaces the list instead of appending to it.
                                uiState.list = data?.list
                                uiState.list?.let{
                                    // The page is recorded only when the response has items, so an
                                    // empty page does not count as loaded.
                                    if (it.isNotEmpty()) {
                                        uiState.page = page
                                    }
                                }

                                setState(uiState)
                            }
                        }
                    ) {
                        // On failure the incoming state is emitted again without changes.
                        setState(uiState)
                    }
                }
            }

            else -> {}
        }
    }
}
