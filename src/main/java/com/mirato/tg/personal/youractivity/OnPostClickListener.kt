package com.mirato.tg.personal.youractivity

import android.view.View
import com.vv51.mvbox.repository.entities.MyCommentPostBean

/** A tap on a commented object of the "your comments" list, with the tapped view. */
interface OnPostClickListener {
    fun onPostClick(postEntity: MyCommentPostBean, view: View)
}
