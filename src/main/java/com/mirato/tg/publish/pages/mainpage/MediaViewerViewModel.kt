/*
 * Maps viewer intents to MediaViewerUIState. A MediaViewerIntent picks the viewer from the media
 * type and stores the media and selected count, while a SelectModeIntent changes only the select
 * mode.
 */
package com.mirato.tg.publish.pages.mainpage

import ba.UiIntent
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.MediaBean
import publishui.MediaViewerIntent

class MediaViewerViewModel(params: Map<String, *>) : BaseViewModel<MediaViewerUIState>(params) {
    override fun handleIntent(uiIntent: UiIntent) {
        if (uiIntent is MediaViewerIntent) {
            // A null media bean, or any type other than PHOTO or VIDEO, falls to EMPTY. For
            // example, MediaViewerIntent(null) yields EMPTY with mediaBean null.
            val showState = when (uiIntent.mediaBean?.mediaType) {
                    MediaBean.MediaType.PHOTO -> MediaViewerUIState.ShowState.PHOTO_VIEWER
                    MediaBean.MediaType.VIDEO -> MediaViewerUIState.ShowState.VIDEO_VIEWER
                    else -> MediaViewerUIState.ShowState.EMPTY
                }
            setState(stateFlow.value.copy(showState = showState, mediaBean = uiIntent.mediaBean, selectedCount = uiIntent.selectedCount))
        } else if (uiIntent is SelectModeIntent) {
            setState(stateFlow.value.copy(selectMode = uiIntent.selectMode))
        }
    }

    override fun createInitialState(paramsMap: Map<String, *>): MediaViewerUIState {
        return MediaViewerUIState(MediaViewerUIState.ShowState.PHOTO_VIEWER, null)
    }
}
