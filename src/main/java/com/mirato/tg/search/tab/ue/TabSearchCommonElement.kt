/*
 * Base for search-tab elements; openSearchResult saves an opened result to the history of the
 * hosting search activity.
 */
package com.mirato.tg.search.tab.ue

import android.view.View
import com.mirato.tg.search.MutableSearchActivity
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.util.mvi.CommonElement

abstract class TabSearchCommonElement<T>(
    val fragment: HostFragment,
    rootView: View
) : CommonElement<T>(fragment, rootView) {

    /**
     * The host fragment's activity must be a MutableSearchActivity, or the cast throws.
     */
    fun openSearchResult(card: Any?, type: Int) {
        (fragment.activity as MutableSearchActivity).searchElement.saveHistory(card, type)
    }
}
