/*
 * Displays one comment row: avatar, name, time, text and a reply control. bind fills the row from
 * a post id, a comment id, the entity and an optional listener, and stores them for the click
 * handlers set up in the constructor. Tapping the avatar posts CLICK_COMMENT_AVATAR and opens the
 * author's user home. Tapping the reply control calls CommentSubscription.report and then posts
 * CLICK_COMMENT_REPLY with both ids. Until bind runs, the ids are 0 and the avatar click falls
 * back to user id 0.
 */
package com.mirato.tg.home.comment

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.obleria.base.model.CommentEntity
import com.obleria.base.model.CommentState
import com.vv51.base.util.ClickUtils
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import commentevents.CommentListener
import commentevents.CommentSubscription
import s9.EventCenter2
import s9.EventCodes
import datetime.TimeFormatter
import y2.AppUtil
import com.vv51.mvbox.R

class CommonCommentView : RelativeLayout {
    private var avatarView: ImageContentView? = null
    private var nameView: TextView? = null
    private var timeView: TextView? = null
    private var contentView: TextView? = null
    private var replyView: TextView? = null

    /**
     * Both ids start at 0. updateAvatarSize compares them to pick the avatar size, and the reply
     * click sends both.
     */
    private var postId = 0L
    private var commentId = 0L
    private var comment: CommentEntity? = null
    private var listener: CommentListener? = null

    /**
     * 头像大小
     */
    private val avatarSize: Int
    /**
     * Pixel size of the avatar used when postId and commentId differ.
     */
    private val smallAvatarSize: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Both sizes are converted from dp once, at construction: 31 for the regular avatar and 23
        // for the small one.
        avatarSize = ClickUtils.dpToPx(context, 31f)
        smallAvatarSize = ClickUtils.dpToPx(context, 23f)
        val view = inflate(context, R.layout.view_comment_common, this)

        avatarView = view.findViewById(R.id.iv_head)
        avatarView?.setOnClickListener {
            // Repeated fast taps return early, before the event is posted or navigation starts.
            if (AppUtil.isFastClick(it, false)) return@setOnClickListener
            EventCenter2.getInstance().post(EventCodes.CLICK_COMMENT_AVATAR)
            AppUtil.openUserHome(context, comment?.userId ?: 0L)
        }
        nameView = view.findViewById(R.id.tv_name)
        timeView = view.findViewById(R.id.tv_time)
        contentView = view.findViewById(R.id.tv_content)
        replyView = view.findViewById(R.id.tv_reply)
        replyView?.setOnClickListener {
            // report runs before the event is posted. It receives the bound nickname, or an empty
            // string, and the current listener.
            reportComment()
            EventCenter2.getInstance().post(EventCodes.CLICK_COMMENT_REPLY, postId, commentId)
        }
    }

    constructor(context: Context) : this(context, null)

    private fun updateAvatarSize() {
        // Equal ids get the 31dp size, different ids the 23dp size. For example, postId 10 with
        // commentId 10 gives 31dp, and commentId 42 gives 23dp. The existing layoutParams object
        // is changed in place.
        if (postId == commentId) {
            avatarView?.layoutParams?.apply {
                width = avatarSize
                height = avatarSize
            }
        } else {
            avatarView?.layoutParams?.apply {
                width = smallAvatarSize
                height = smallAvatarSize
            }
        }
    }

    private fun reportComment() {
        CommentSubscription.report(
            postId,
            commentId,
            comment?.userInfo?.nickName ?: "",
            listener
        )
    }

    fun bind(postId: Long, commentId: Long, comment: CommentEntity, listener: CommentListener?) {
        this.postId = postId
        this.commentId = commentId
        this.comment = comment
        this.listener = listener

        updateAvatarSize()

        (comment.userInfo?.photo1 ?: "").let {
            ImageLoader2.display(avatarView, it, PictureSizeFormatUtil.PictureResolution.SMALL_IMG)
        }

        nameView?.text = comment.userInfo?.nickName ?: ""
        timeView?.text = TimeFormatter.format(comment.createTime)
        contentView?.text = comment.content

        // The state sets the reply label, color and enabled flag. Posting and Failure disable the
        // control, so its report and reply-event click cannot fire. Any other state leaves the
        // values from an earlier bind.
        when (comment.state) {
            CommentState.Normal -> {
                replyView?.text = StringFormatUtil.getString(R.string.home_reply)
                replyView?.setTextColor(context.resources.getColor(R.color.color_8E8E8E))
                replyView?.isEnabled = true
            }
            CommentState.Posting -> {
                replyView?.text = StringFormatUtil.getString(R.string.home_posting)
                replyView?.setTextColor(context.resources.getColor(R.color.color_8E8E8E))
                replyView?.isEnabled = false
            }
            CommentState.Failure -> {
                replyView?.text = StringFormatUtil.getString(R.string.home_tap_reply)
                // Failure alone uses a different text color resource from Normal and Posting.
                replyView?.setTextColor(context.resources.getColor(R.color.color_FF0034))
                replyView?.isEnabled = false
            }
            else -> {}
        }
    }

}
