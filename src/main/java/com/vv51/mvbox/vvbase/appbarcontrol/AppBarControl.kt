package com.vv51.mvbox.vvbase.appbarcontrol

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Watches an app bar (with its collapsing toolbar) and tells the listener set here when it becomes
 * expanded, collapsed or in between; [init] starts watching.
 */
class AppBarControl private constructor(
    private val appBarLayout: AppBarLayout,
    private val collapsingToolbarLayout: CollapsingToolbarLayout
) {
    private var listener: ((AppBarLayout, AppBarStateChangeListener.State, Int) -> Unit)? = null

    fun setOnAppBarStateChangeListener(listener: (AppBarLayout, AppBarStateChangeListener.State, Int) -> Unit) {
        this.listener = listener
    }

    fun init() {
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State, offset: Int) {
                listener?.invoke(appBarLayout, state, offset)
            }
        })
    }

    companion object {
        @JvmStatic
        fun create(appBarLayout: AppBarLayout, collapsingToolbarLayout: CollapsingToolbarLayout) =
            AppBarControl(appBarLayout, collapsingToolbarLayout)
    }
}
