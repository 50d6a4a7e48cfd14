/*
 * Tip card that inflates a layout with one text view. Tapping that view opens older posts, passing
 * the follow cursor from the data that was last bound.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.vv51.base.data.ElementData
import com.vv51.base.util.StringFormatUtil
import y2.AppUtil
import com.vv51.mvbox.R

class OlderTipCardView(context: Context, attrs: AttributeSet? = null) : BaseCardView(context, attrs) {

    private var tipText: TextView? = null


    override fun initViews() {
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.view_older_tip_card, this, true).let {
            tipText = it.findViewById(R.id.tv_older)
        }

        tipText?.setOnClickListener {
            // The cursor is read when the tap happens, so it reflects the latest bindData call; if
            // no data has been bound, an empty string is passed.
            AppUtil.openOlderPosts(StringFormatUtil.getString(R.string.home_older_posts), data?.lastFollowCursor ?: "")
        }
    }

    override fun bindData(data: ElementData) {
        this.data = data
    }
}
