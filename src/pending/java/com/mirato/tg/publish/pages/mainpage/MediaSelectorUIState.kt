package com.mirato.tg.publish.pages.mainpage

import ui.UiState
import com.vv51.base.util.MediaBean
import publishres.StringIds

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
     * value is a string resource id used as the label. ALL and EMPTY share the gallery label.
     */
    enum class LoadCate(val value: Int) {
        PHOTO(StringIds.publish_photos),
        VIDEO(StringIds.publish_videos),
        ALL(StringIds.publish_gallery),
        EMPTY(StringIds.publish_gallery)
        ;
    }
}
