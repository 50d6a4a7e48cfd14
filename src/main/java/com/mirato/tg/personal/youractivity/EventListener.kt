package com.mirato.tg.personal.youractivity

import android.view.View
import com.vv51.base.data.PostEntity

/** A tap on a post of the liked-posts grid, with the tapped item's view. */
interface EventListener {
    fun onItemClick(post: PostEntity, ext: View)
}
