/*
 * Turns search keyword intents into paged user searches and publishes the result as UI state. A
 * load-more request reads the page from the current state flow and asks the search service for the
 * next page of 50 users. The page is recorded only when the reply held users, and both success and
 * failure end in setState with the passed-in state.
 */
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

    /**
     * The service is looked up on the first getApi call and reused after that.
     */
    private val apiLazy = lazy { ServiceLocator.getService(SearchService::class.java) }
    fun getApi(): SearchService {
        return apiLazy.value
    }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        when (uiIntent) {
            is SearchKeyIntent -> {
                // An empty keyword returns with no request and no state update.
                if (StringUtils.isEmpty(uiIntent.keyword)) {
                    return
                }
                var page = 1
                if (!uiIntent.isRefresh) {
                    // Requests the page after the one recorded in the current state
                    val current = stateFlow.value
                    // The new state keeps the current page until a response with items records the
                    // next one.
                    uiState.page = current.page
                    page = current.page + 1
                }
                getApi().searchUsers(uiIntent.keyword!!, 50, page).enqueue {
                    ifFailure(
                        ifSuccess(it) { data ->
                            run {
                                uiState.list = data?.list
                                uiState.list?.let{
                                    if (it.isNotEmpty()) {
                                        // Example: with state page 3, load-more requests page 4;
                                        // an empty reply leaves page 3, so the next load-more asks
                                        // for page 4 again.
                                        uiState.page = page
                                    }
                                }

                                setState(uiState)
                            }
                        }
                    ) {
                        setState(uiState)
                    }
                }
            }

            else -> {}
        }
    }
}
