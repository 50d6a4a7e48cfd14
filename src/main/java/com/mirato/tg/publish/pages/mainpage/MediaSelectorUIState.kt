/*
 * Defines the media selector's state: the loaded media list, which category was loaded and whether
 * selection is single or multiple.
 */
package com.mirato.tg.publish.pages.mainpage

import ui.UiState
import com.vv51.base.util.MediaBean
import com.vv51.mvbox.R

/**
 * @Description : 媒体选择器ViewModel的UIState
 */
data class MediaSelectorUIState(val dataList: List<MediaBean>, val loadCate: LoadCate, val selectMode: SelectMode) : UiState {

    enum class SelectMode {
        SINGLE,
        MULTI;

        fun isMultiSelect() = this == MULTI
    }

    /**
     * value is a string resource id for the category label. EMPTY reuses the same label as ALL.
     */
    enum class LoadCate(val value: Int) {
        PHOTO(R.string.publish_photos),
        VIDEO(R.string.publish_videos),
        ALL(R.string.publish_gallery),
        EMPTY(R.string.publish_gallery)
        ;
    }
}
