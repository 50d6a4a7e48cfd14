/*
 * Shows one comment row, with a head image, a nickname and a formatted time, all filled in by
 * bindData from a CommentData. Tapping the head image checks the network, posts a CLICK_USER event
 * and then routes to the other user space page with the commenter's user id. The click handler
 * reads the id from the commentData field. A tap therefore uses whatever bindData stored last, so
 * rebinding a reused view also changes where the tap goes.
 */
package com.mirato.tg.personal.youractivity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.vv51.mvbox.R
import com.vv51.base.util.NetUtil
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.selfview.EllipsizeTextView
import com.vv51.mvbox.util.ToastUtil2
import router.ServiceRouter
import logging.Logger
import s9.EventCenter2
import s9.EventCodes
import datetime.TimeFormatter as TimeFormatUtil

/**
 * @Description : 【您的评论】的界面描述
 */
class YourCommentView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val logger = Logger.createOnlineDebugLogger(YourCommentView::class.java)

    /**
     * The view references are looked up once in init, after inflating into this layout. They stay
     * nullable, so each use goes through a safe call.
     */
    private var headImage: ImageContentView? = null
    private var nameView: EllipsizeTextView? = null
    private var timeView: TextView? = null

    private var commentId = 0L
    private var commentData: CommentData? = null

    init {
        val view = View.inflate(context, R.layout.your_comment_view, this)
        headImage = view.findViewById(R.id.iv_head)
        headImage?.setOnClickListener { onHeadClicked(context, it) }
        nameView = view.findViewById(R.id.tv_name)
        timeView = view.findViewById(R.id.tv_time)
    }

    private fun onHeadClicked(context: Context, view: View) {
        // With no network, only a toast is shown. No event is posted and no navigation happens.
        if (!NetUtil.isNetAvailable()) {
            ToastUtil2.show(StringFormatUtil.getString(R.string.no_net))
            return
        }
        EventCenter2.getInstance().post(EventCodes.CLICK_USER)
        openUserSpace(context, commentData?.userId ?: 0)
    }

    private fun openUserSpace(context: Context, userId: Long) {
        // The id is sent as a string argument under the key userId. For example, id 1024 becomes
        // "1024".
        ServiceRouter.navigate(context, "/personal/other_user_space_activity",
            mapOf("userId" to userId.toString())
        )
    }

    fun bindData(commentData: CommentData) {
        logger.info("bind data ${commentData.headUrl}")
        commentId = commentData.commentId
        this.commentData = commentData

        ImageLoader2.ImageContentSetImageURL(headImage, commentData.headUrl ?: "", PictureSizeFormatUtil.PictureResolution.SMALL_IMG)
        // This view shows the commenter's name; a null name becomes empty text.
        nameView?.text = commentData.nickName ?: ""
        timeView?.text = TimeFormatUtil.format(commentData.time)
    }
}
