/*
 * Holds the preview area state. mediaBean has no default, so every construction must pass it, even
 * as null.
 */
package com.mirato.tg.publish.pages.mainpage

import ui.UiState
import com.vv51.base.util.MediaBean

data class MediaViewerUIState(
        val showState: ShowState = ShowState.EMPTY,
        val mediaBean: MediaBean?,
        val selectedCount: Int = 0,
        val selectMode: MediaSelectorUIState.SelectMode = MediaSelectorUIState.SelectMode.SINGLE
) : UiState {

    enum class ShowState {
        PHOTO_VIEWER,
        VIDEO_VIEWER,
        EMPTY
    }
}
