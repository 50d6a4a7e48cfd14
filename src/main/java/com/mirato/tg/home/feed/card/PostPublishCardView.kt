/*
 * Card for a post that is still being published through a PublishFlow. bindData shows the local
 * cover and a video badge, and picks the in-progress or failed layout from the flow's state. The
 * failed layout shows retry and more buttons. More opens a dialog whose confirm restarts
 * publishing and whose cancel opens a second dialog to discard. Confirming the discard abandons
 * the flow and posts POST_DISCARD with the bound data. Both dialogs need the context to be a
 * FragmentActivity.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vv51.base.util.ResourceUtils as ColorUtil
import com.mirato.tg.home.feed.data.PublishElementData
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishFlow
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostType
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageContentView
import dialog.ConfirmDialog
import dialogmanager.ConfirmDialogManager
import s9.EventCenter2
import s9.EventCodes
import com.vv51.mvbox.R

/**
 * @Description : 发布中卡片
 */
class PostPublishCardView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseCardView(context, attrs) {
    private var coverImage: ImageContentView? = null
    private var videoIcon: ImageView? = null
    private var successIcon: ImageView? = null
    private var contentText: TextView? = null
    private var retryButton: ImageView? = null
    private var moreButton: ImageView? = null
    private var divider: View? = null
    /**
     * Kept for any bound data, because it is the payload of the discard event.
     */
    private var boundData: ElementData? = null
    private var publishFlow: PublishFlow? = null

    override fun initViews() {
        val root = inflate(context, R.layout.view_post_publish, this)
        coverImage = root.findViewById(R.id.iv_cover)
        videoIcon = root.findViewById(R.id.iv_video)
        successIcon = root.findViewById(R.id.iv_success)
        contentText = root.findViewById(R.id.tv_content)
        retryButton = root.findViewById(R.id.iv_retry)
        moreButton = root.findViewById(R.id.iv_more)
        divider = root.findViewById(R.id.line)
        retryButton?.setOnClickListener { retry() }
        moreButton?.setOnClickListener { showMoreMenu() }
    }

    override fun bindData(data: ElementData) {
        log.info("onBindData $data")
        this.boundData = data
        // Other ElementData types are only stored, and the views keep their previous contents.
        if (data is PublishElementData) {
            this.publishFlow = data.publishFlow
            coverImage?.setImageUri(publishFlow?.onePostData?.cover?.localUri)
            val type = data.publishFlow?.onePostData?.postType?.value
            // Only VIDEO and IMAGE_VIDEO show the badge, and any other or null type hides it.
            if (type == PostType.VIDEO.value || type == PostType.IMAGE_VIDEO.value) {
                videoIcon?.visibility = View.VISIBLE
            } else {
                videoIcon?.visibility = View.GONE
            }
            // Any state other than PUBLISH_FAILED, including a missing flow, shows the in-progress
            // layout.
            updatePublishState(publishFlow?.publishState2 == PublishFlow.PublishState.PUBLISH_FAILED)
        }
    }

    private fun abandon() {
        // The title is the discard string followed by a question mark.
        val dialog = ConfirmDialog(
            StringFormatUtil.getString(R.string.home_discard_post) + "?",
        )
            .apply { setConfirmText(StringFormatUtil.getString(R.string.home_discard)) }
            .apply { setCancelText(StringFormatUtil.getString(R.string.home_cancel)) }
            .apply {
                setOnConfirm {
                    // The flow is abandoned before the event is sent. No event is sent when
                    // boundData is null.
                    publishFlow?.abandon()
                    postDiscardEvent()
                }
            }
        // The cast throws if the card was inflated with a context that is not a FragmentActivity.
        ConfirmDialogManager.show(context as FragmentActivity, dialog)
    }

    /**
     * true gives grey text, the try-again-later message and visible retry, more and divider. false
     * gives black text, the success icon and the keep-posting message, with those controls hidden.
     */
    private fun updatePublishState(publishFailed: Boolean) {
        if (publishFailed) {
            successIcon?.visibility = View.GONE
            contentText?.setTextColor(ColorUtil.getColor(R.color.color_737373))
            contentText?.text = StringFormatUtil.getString(R.string.home_try_again_later)
            retryButton.let { it?.visibility = View.VISIBLE }
            moreButton?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
        } else {
            successIcon?.visibility = View.VISIBLE
            contentText?.setTextColor(ColorUtil.getColor(R.color.color_000000))
            contentText?.text = StringFormatUtil.getString(R.string.home_keep_posting)
            retryButton?.visibility = View.GONE
            moreButton?.visibility = View.GONE
            divider?.visibility = View.GONE
        }
    }

    private fun postDiscardEvent() {
        boundData?.let {
            EventCenter2.getInstance().post(
                EventCodes.POST_DISCARD,
                it,
            )
        }
    }

    private fun retry() {
        publishFlow?.publish()
        // The in-progress layout is shown at once without waiting for the flow. A later failure
        // appears only on the next bindData.
        updatePublishState(false)
    }

    private fun showMoreMenu() {
        // The empty title leaves only the two options. Cancel leads to abandon's own confirmation,
        // so discarding takes two confirmations.
        val dialog = ConfirmDialog("")
            .apply { setConfirmText(StringFormatUtil.getString(R.string.home_retry_now)) }
            .apply { setCancelText(StringFormatUtil.getString(R.string.home_discard_post)) }
            .apply {
                setOnConfirm { retry() }
            }
            .apply {
                setOnCancel { abandon() }
            }
        ConfirmDialogManager.showWithOptions(context as FragmentActivity, dialog)
    }
}
