/*
 * An element for a suggestion tip that holds the flags showOlder and hasOlder.
 */
package com.mirato.tg.home.feed.data

import com.vv51.base.data.ElementData
import com.vv51.base.data.ElementType

class SuggestTipData: ElementData(ElementType.SUGGEST_TIP.value) {

    companion object {
        private const val serialVersionUID = 1L
    }

    var showOlder: Boolean = false

    var hasOlder: Boolean = false

}
