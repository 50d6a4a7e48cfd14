package com.vv51.mvbox.vvbase.appbarcontrol

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Tells whether an app bar is expanded (offset 0), collapsed (scrolled its whole range) or in
 * between, each time that changes as the bar moves.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    private var current = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != current) {
            current = state
            onStateChanged(appBarLayout, state, verticalOffset)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State, offset: Int)
}
