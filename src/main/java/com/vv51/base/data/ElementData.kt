/*
 * Serializable list item holding its type, optional payloads (a post, a recommended room or an
 * untyped object) and the page it belongs to.
 */
package com.vv51.base.data

import com.obleria.base.model.RecommendRoomEntity
import java.io.Serializable

open class ElementData(val type: Int = 0) : Serializable {
    var spaceAv: Any? = null
    var pageType: Int = PageType.DEFAULT.value//所属哪个页面
    var pageId: String = ""//所属页面Id
    var post: PostEntity? = null
    var recommendRoom: RecommendRoomEntity? = null
    var lastFollowCursor: String = ""//最后一条关注帖子的游标

    var isMute: Boolean = false

    var dynamicId: Long = 0
}
