/*
 * Abstract base for feed card views: subclasses build their children in initViews and fill them
 * from an ElementData in bindData. The data, post and work fields hold what a subclass last bound,
 * and reset is an empty hook that subclasses may override.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostEntity
import com.vv51.mvbox.module.Spaceav
import logging.Logger

abstract class BaseCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    protected val log = Logger.createOnlineDebugLogger(this::class.java)

    protected var data: ElementData? = null
    protected var post: PostEntity? = null
    protected var work: Spaceav? = null

    abstract fun initViews()

    abstract fun bindData(data: ElementData)

    open fun reset() {

    }
}
