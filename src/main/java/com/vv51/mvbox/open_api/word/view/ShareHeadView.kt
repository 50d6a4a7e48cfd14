/*
 * A header row for a share list. It inflates a title layout into itself and, when bound, shows a
 * formatted count of the share targets.
 */
package com.vv51.mvbox.open_api.word.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.R
import com.vv51.mvbox.open_api.word.ShareBean

class ShareHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), IShareWordViewHolder<ShareBean> {
    private var titleTv: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_share_title, this)
        titleTv = findViewById(R.id.tv_share_title)
    }

    override fun adapterView(data: ShareBean?): View? {
        // If data or its list is null, the count argument is null rather than 0.
        titleTv?.setText(StringFormatUtil.format(R.string.share_num_friends_other, data?.shareToUserInfos?.size))
        return this
    }
}
