/*
 * Turns selector intents into new MediaSelectorUIState values. A LoadCateIntent loads media for
 * the chosen category and stores the list and category, while a SelectModeIntent only swaps the
 * select mode. Each update copies the current state, so fields not named keep their values.
 */
package com.mirato.tg.publish.pages.mainpage

import android.app.Application
import ba.UiIntent
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.MediaLoader
import publishui.MediaViewerIntent
import appcontext.AppContextProvider

class MediaSelectorViewModel(params: Map<String, *>) : BaseViewModel<MediaSelectorUIState>(params) {


    override fun handleIntent(uiIntent: UiIntent) {
        if (uiIntent is LoadCateIntent) {
            launchTask {
                val app: Application = AppContextProvider.getApplicationLike()
                val cate = uiIntent.loadCate
                val imgList = when (cate) {
                    MediaSelectorUIState.LoadCate.ALL -> MediaLoader.loadAll(app)
                    MediaSelectorUIState.LoadCate.PHOTO -> MediaLoader.loadPhotos(app)
                    MediaSelectorUIState.LoadCate.VIDEO -> MediaLoader.loadVideos(app)
                    MediaSelectorUIState.LoadCate.EMPTY -> emptyList()
                }
                setState(stateFlow.value.copy(dataList = imgList, loadCate = uiIntent.loadCate))
                // An empty result dispatches a MediaViewerIntent with no media, and
                // MediaViewerViewModel maps a null media bean to ShowState.EMPTY. This includes
                // the EMPTY category, which never queries MediaLoader.
                if (imgList.isEmpty()) {
                    // 空列表就发射一个空数据
                    dispatchIntent(MediaViewerIntent(null))
                }
            }
        } else if (uiIntent is SelectModeIntent) {
            setState(stateFlow.value.copy(selectMode = uiIntent.selectMode))
        }
    }


    override fun createInitialState(paramsMap: Map<String, *>): MediaSelectorUIState {
        // Starts empty, in the EMPTY category and single-select mode, until a LoadCateIntent
        // arrives.
        return MediaSelectorUIState(emptyList(), MediaSelectorUIState.LoadCate.EMPTY, MediaSelectorUIState.SelectMode.SINGLE)
    }
}
