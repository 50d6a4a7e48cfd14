/*
 * Shows a feed tip row with an optional older-posts link. bindData stores the element, which
 * getSuggestTipData then returns. It switches the link on or off only for SuggestTipData; other
 * element types leave its visibility as it was. Clicking the link opens older posts from the
 * stored lastFollowCursor. Subclasses change the inflated layout by overriding getLayout and reuse
 * the same view ids.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirato.tg.home.feed.data.SuggestTipData
import com.vv51.base.data.ElementData
import com.vv51.base.util.StringFormatUtil
import y2.AppUtil
import com.vv51.mvbox.R

open class SuggestTipCardView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCardView(context, attrs),
    SuggestTipProvider {
    private var suggestLayout: RelativeLayout? = null
    private var suggestText: TextView? = null
    private var olderView: TextView? = null

    override fun getSuggestTipData(): ElementData? {
        return data
    }

    override fun bindData(data: ElementData) {
        this.data = data
        if (data is SuggestTipData) {
            if (data.showOlder) {
                olderView?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the row keeps the link's space.
                olderView?.visibility = View.INVISIBLE
            }
        }
    }

    override fun initViews() {
        // getLayout is called here during view setup, so an override must not depend on subclass
        // fields.
        val view = LayoutInflater.from(context).inflate(getLayout(), this, true)
        suggestLayout = view.findViewById(R.id.suggestView)
        suggestLayout?.setOnClickListener { onSuggestClick(it) }

        suggestText = view.findViewById(R.id.tv_suggest)

        olderView = view.findViewById(R.id.tv_older)
        olderView?.setOnClickListener {
            onOlderClick(it)
        }
    }

    /**
     * Overridden by StickTipCardView.
     */
    open fun getLayout(): Int = R.layout.view_suggest_tip_card

    private fun onOlderClick(it: View) {
        val title = StringFormatUtil.getString(R.string.home_older_posts)
        AppUtil.showOlderPosts(
            title,
            data?.lastFollowCursor ?: ""
        )
    }

    companion object {
        // The suggestion row only consumes the click
        private fun onSuggestClick(it: View) {
        }
    }
}
