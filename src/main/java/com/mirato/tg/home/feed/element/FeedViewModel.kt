/*
 * Drives paged feed loading through an IPageDataService that must be injected with setDataService
 * before any FeedLoadIntent is handled. Each FeedLoadIntent forwards its params plus a fixed
 * postType of ALL to the service, which reports back through one shared callback. That callback
 * maps results, completion and errors onto FeedState: success stores the page flags, items and an
 * optional room entry, while errors are split into no-network and general failure.
 */
package com.mirato.tg.home.feed.element

import androidx.lifecycle.viewModelScope
import ba.UiIntent
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.obleria.base.model.RecommendRoomEntity
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostType
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.NetUtil
import state.FeedLoadIntent as FeedRequestIntent
import state.FeedState

class FeedViewModel(map: Map<String, *>) : BaseViewModel<FeedState>(map) {

    /**
     * While null, FeedLoadIntents are silently dropped.
     */
    private var dataService: IPageDataService<ElementData>? = null

    override fun createInitialState(paramsMap: Map<String, *>): FeedState {
        return FeedState(LoadState.LOAD_INIT)
    }

    override fun handleIntent(uiIntent: UiIntent) {
        when(uiIntent) {
            is FeedRequestIntent -> {
                // Requests run in viewModelScope, so they are tied to this view model's lifetime.
                dataService?.requestData(uiIntent.params, mapOf("postType" to PostType.ALL.value), pageCallback, viewModelScope)
            }
        }
    }

    fun setDataService(dataService: IPageDataService<ElementData>?) {
        this.dataService = dataService
    }

    /**
     * One callback instance serves every request, so results from overlapping requests all write
     * the same state.
     */
    private val pageCallback = object : DataCallback<ElementData> {
        override fun onResult(
            first: Boolean,
            last: Boolean,
            dataList: List<ElementData>?,
            extras: Map<String, *>?
        ) {
            // Positional copy: load state, first page flag, last page flag, items and room; extras
            // lacking "room" give a null room, while a value of another type throws
            // ClassCastException.
            setState(
                stateFlow.value.copy(
                    LoadState.LOAD_SUCCESS, first, last, dataList, (extras?.get("room")) as RecommendRoomEntity?
                )
            )
        }

        override fun onComplete() {
            // Only the load state changes, so the last delivered items stay in the state.
            setState(stateFlow.value.copy(loadState = LoadState.LOAD_COMPLETE))
        }

        override fun onError(throwable: Throwable?) {
            // Network availability is checked when the error arrives, not from the throwable
            // itself.
            if (!NetUtil.isNetAvailable()) {
                setState(stateFlow.value.copy(loadState = LoadState.LOAD_NO_NET))
            } else {
                setState(stateFlow.value.copy(loadState = LoadState.LOAD_ERROR))
            }
        }
    }
}
