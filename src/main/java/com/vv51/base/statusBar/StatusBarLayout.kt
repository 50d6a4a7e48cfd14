/*
 * Makes the status bar transparent over this vertical LinearLayout and, while the layout is being
 * constructed, adds a spacer View as tall as the status bar. The spacer is therefore the first
 * child, and any children added later sit below the status bar. All three constructors run the
 * same setup.
 */
package com.vv51.base.statusBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import logging.Logger
import statusbar.StatusBarUtils

/**
 * 状态栏使用，状态栏透明 + View填充
 */

class StatusBarLayout : LinearLayout {

    private val logger = Logger.getLogger(StatusBarLayout::class.java)
    private lateinit var statusBarView: View

    constructor(context: Context) : super(context) {
        setupLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setupLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        setupLayout(context)
    }

    private fun setupLayout(context: Context) {
        // Vertical order is what places the spacer above the content; a horizontal layout would
        // put it beside the other children instead.
        orientation = VERTICAL
        StatusBarUtils.applyTransparentStatusBar(this)
        addStatusBarView(context)
    }

    private fun addStatusBarView(context: Context) {
        statusBarView = View(context).also { sbv ->
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
            logger.debug("initStatusBarView statusBarHeight:${statusBarHeight}")
            // Width fills the row and height equals the status bar height; it is visible, so it
            // reserves the space under the status bar.
            addView(sbv, LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight))
            sbv.visibility = VISIBLE
        }
    }
}
