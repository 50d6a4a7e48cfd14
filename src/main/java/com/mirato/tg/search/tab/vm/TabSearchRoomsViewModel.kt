/*
 * Runs keyword searches for rooms with the same page rule and request flow as the post tab,
 * calling SearchService.searchRooms through ApiRequest and publishing the UiState with setState.
 * The onDone branch also shows a toast on the main thread. The toast text depends on whether the
 * app-wide Status service reports a network connection.
 */
package com.mirato.tg.search.tab.vm

import com.obleria.base.model.SearchRoomInfo
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.status.Status
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.mvi.CommonViewModel
import ba.UiIntent
import uistate.UiState
import intent.SearchKeyIntent
import search.SearchService
import com.vv51.mvbox.R
import toast.ToastBuilder
import network.ApiRequest
import network.ServiceLocator
import network.onDone
import network.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TabSearchRoomsViewModel : CommonViewModel<SearchRoomInfo>() {
    /**
     * Created from ServiceLocator on first access and reused after that.
     */
    val roomService by lazy { ServiceLocator.getService(SearchService::class.java) }

    /**
     * Fetches the Status service from the application's service factory on each call and returns
     * its isNetAvailable flag.
     */
    private fun isNetAvailable2(): Boolean {
        val status = VVApplication.getApplicationLike().serviceFactory.getServiceProvider(Status::class.java)
        if (!status.isNetAvailable) {
            return false
        }
        return true
    }

    private fun showNetError() {
        // Launched on the main dispatcher so the toast is built on the UI thread, whatever thread
        // the caller runs on. It uses the current activity's decor view as its parent.
        GlobalScope.launch(Dispatchers.Main) {
            // With no connection the no_net text is shown. With a connection the
            // http_network_anomaly text is shown instead.
            if (!this@TabSearchRoomsViewModel.isNetAvailable2()) {
                ToastBuilder().show {
                    setParentView(VVApplication.getApplicationLike().currentActivity.window.decorView)
                    setText(ResourceUtil.getString(R.string.no_net))
                    setStyle(ToastBuilder.defaultStyle())
                    // Both toasts use the default style and a duration of 200, in whatever unit
                    // ToastBuilder reads it.
                    setDuration(200)
                }
            } else {
                ToastBuilder().show {
                    setParentView(VVApplication.getApplicationLike().currentActivity.window.decorView)
                    setText(ResourceUtil.getString(R.string.http_network_anomaly))
                    setStyle(ToastBuilder.defaultStyle())
                    setDuration(200)
                }
            }
        }
    }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<SearchRoomInfo>) {
        when (uiIntent) {
            is SearchKeyIntent -> {
                if (StringUtils.isEmpty(uiIntent.keyword)) return
                launchTask {
                    // Same paging rule as posts: refresh restarts at 1, and load-more requests the
                    // stored page plus one; the new state keeps the stored page until a reply has
                    // items.
                    val page = if (uiIntent.isRefresh) {
                        1
                    } else {
                        val state = stateFlow.value
                        uiState.page = state.page
                        state.page + 1
                    }
                    // Unlike the post search, this request passes no type filter, only the
                    // keyword, the count and the page.
                    val result = ApiRequest.execute { roomService.searchRooms(uiIntent.keyword!!, POST_COUNT, page) }
                    result.onSuccess {
                            uiState.list = it?.list
                            // Example: with page 4 stored, load-more asks for page 5. If page 5
                            // has items, the state moves to 5. Otherwise it stays at 4.
                            if (uiState.list?.isNotEmpty() == true) {
                                uiState.page = page
                            }
                            setState(uiState)
                        }.onDone {
                                // showNetError only launches a coroutine and returns, so setState
                                // runs without waiting for the toast.
                                this@TabSearchRoomsViewModel.showNetError()
                            setState(uiState)
                        }
                }
            }
        }
    }
}

/**
 * Room page size. Top-level private constants are file-private, so this one does not clash with
 * the same name in the post file.
 */
private const val POST_COUNT = 50
