/*
 * Renders the author row of a feed post card: the avatar (with a live-room variant when the author
 * has a room id), the nickname, a follow button and a more-menu. bindData fills the views from the
 * post and registers for FOLLOW_CHANGED events. reset releases the delete dialog helper and
 * unregisters, so each bind must be paired with a reset when the view is recycled. A follow tap
 * sends a follow or unfollow request, stores the returned relation on the post and broadcasts it.
 * onEvent applies that broadcast to every registered card whose author id matches.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.mirato.tg.home.page.element.Relation
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostType
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.entities.http.RelationRsp
import com.vv51.mvbox.selfview.LiveStateWithWidgetsView
import theme.ThemeResources
import s9.EventCenter2
import s9.EventCodes
import toast.ToastBuilder
import dialogmanager.ConfirmDialogManager
import session.UserSession
import dialog.ConfirmDialog
import dialog.ConfirmButton
import dialogstyle.ConfirmDialogHandler
import dialogstyle.DialogStyleConfig
import xv.RelationRequest
import xw.RequestCallback
import y2.AppUtil
import y2.AppUtil.checkLogin
import y2.AppUtil.visible
import com.vv51.mvbox.R
import b3.PostDialogHelper
import l3.ReportHelper
import java.util.ArrayList

/**
 * @ClassName PostTitleCardView
 * @Description 动态作者信息卡片（头像、昵称、关注、更多）
 */
class PostTitleCardView(context: Context, attributeSet: AttributeSet?) : BaseCardView(context, attributeSet),
    EventCenter2.EventListener {
    /**
     * View references stay null until initViews inflates the layout, which is why every use goes
     * through a safe call.
     */
    private var avatarView: LiveStateWithWidgetsView? = null
    private var nameView: TextView? = null
    private var followView: TextView? = null
    private var moreView: ImageView? = null
    /**
     * Created on the first delete tap and reused after that; reset releases it.
     */
    private var dialogHelper: PostDialogHelper? = null

    /**
     * When the element carries no post, this returns early and leaves the previous data and event
     * registration as they were.
     */
    override fun bindData(data: ElementData) {
        val discover = data.post ?: return
        this.data = data
        this.post = discover
        // A positive room id selects the live-state avatar, which is also given that room id.
        if (discover.sRoomID > 0) {
            avatarView?.setNetworkImageForLiveIng(
                discover.userId.toString(),
                0,
                discover.sRoomID,
                discover.userInfo?.photo1,
                PictureSizeFormatUtil.PictureResolution.SMALL_IMG
            )
        } else {
            avatarView?.setNetworkImageResources(
                discover.userId.toString(),
                discover.userInfo?.photo1,
                PictureSizeFormatUtil.PictureResolution.SMALL_IMG
            )
        }
        nameView?.text = discover.userInfo?.nickName
        // setFollowState always makes the button visible, so any decision to hide it has to be
        // applied after this call.
        setFollowState(discover.userInfo?.relation)
        // The button is hidden when the viewer already follows the author or is the author;
        // INVISIBLE keeps the button's layout space.
        var hideFollow = Relation.isFollowedOrFriend(discover.userInfo?.relation) || discover.userId == UserSession.getUserInfo()?.userId
        if (hideFollow) {
            followView?.visibility = INVISIBLE
        }
        if (isVideo()) {
            nameView?.setTextColor(context.resources.getColor(R.color.color_000000_night))
            moreView?.setImageResource(R.drawable.ui_home_icon_moreblack_nor_night)
            followView?.setBackgroundResource(R.drawable.post_follow_bg_video)
            followView?.setTextColor(context.resources.getColor(R.color.color_000000_night))
        } else {
            nameView?.setTextColor(ThemeResources.getColor(R.color.color_000000))
            moreView?.setImageDrawable(ThemeResources.getDrawable("ui_home_icon_moreblack_nor"))
            followView?.setBackgroundDrawable(ThemeResources.getDrawable("post_follow_bg"))
            followView?.setTextColor(ThemeResources.getColor(R.color.color_000000))
        }
        // These visible() calls run after the first hide, so the hide is applied again below for
        // non-video posts.
        nameView?.visible(!isVideo())
        moreView?.visible(!isVideo())
        followView?.visible(!isVideo())
        if (hideFollow && !isVideo()) {
            followView?.visibility = INVISIBLE
        }

        // Registration happens on every bind and is undone in reset; onEvent depends on it to pick
        // up follow changes made on other cards.
        EventCenter2.getInstance().register(this, EventCodes.FOLLOW_CHANGED)
    }

    override fun initViews() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_post_title_card, this, true)
        avatarView = rootView.findViewById(R.id.iv_user)
        nameView = rootView.findViewById(R.id.tv_name)
        nameView?.setOnClickListener { openUserProfile() }
        followView = rootView.findViewById(R.id.tv_follow)
        followView?.setOnClickListener { toggleFollow() }
        moreView = rootView.findViewById(R.id.iv_more)
        moreView?.setOnClickListener { showMoreMenu() }
    }

    override fun reset() {
        super.reset()
        dialogHelper?.release()

        EventCenter2.getInstance().unregister(this, EventCodes.FOLLOW_CHANGED)
    }

    private fun openUserProfile() {
        // When checkLogin returns true, the tap ends without opening the profile.
        if (checkLogin(false)) {
            return
        }
        // Falls back to user id 0 when no post is bound.
        AppUtil.openUserHome(context, post?.userId ?: 0)
    }

    private fun toggleFollow() {
        if (checkLogin()) {
            return
        }
        // Read before the request so that both the request direction and the toast text follow the
        // state at tap time, not the relation the response writes back.
        val hadFollow = Relation.isFollowedOrFriend(post?.userInfo?.relation)
        RelationRequest().run {
            setCallback(object : RequestCallback<RelationRsp> {
                override fun onSuccess(rsp: RelationRsp?) {
                    // A null response or relation is stored as NONE, while setFollowState receives
                    // the raw value and then shows the follow label.
                    post?.userInfo?.relation = rsp?.relation ?: Relation.NONE.relation
                    setFollowState(rsp?.relation)
                    // The broadcast carries the author id as a Long, then the relation. It reaches
                    // this card through onEvent and also any other registered card for the same
                    // author.
                    EventCenter2.getInstance().post(EventCodes.FOLLOW_CHANGED, post?.userId ?: 0L, rsp?.relation)
                    if (hadFollow) {
                        ToastBuilder().show {
                            setActivity(VVApplication.getApplicationLike().currentActivity)
                            setText(StringFormatUtil.getFormattedString(R.string.home_unfollowing_user, post?.userInfo?.nickName))
                            setDuration(Toast.LENGTH_SHORT)
                            setGravity(Gravity.CENTER_VERTICAL)
                        }
                    } else {
                        ToastBuilder().show {
                            setActivity(VVApplication.getApplicationLike().currentActivity)
                            setText(StringFormatUtil.getFormattedString(R.string.home_following_user, post?.userInfo?.nickName))
                            setDuration(Toast.LENGTH_SHORT)
                            setGravity(Gravity.CENTER_VERTICAL)
                        }
                    }
                }

                // On failure, the stored relation and the button label stay unchanged.
                override fun onFailure(errorcode: Int, e: Throwable?) {}
            })
            if (hadFollow) {
                unfollow(post?.userId ?: 0)
            } else {
                follow(post?.userId ?: 0)
            }
        }
    }

    private fun setFollowState(relation: Int?) {
        if (Relation.isFollowedOrFriend(relation)) {
            followView?.text = StringFormatUtil.getString(R.string.home_following)
        } else {
            followView?.text = StringFormatUtil.getString(R.string.home_follow)
        }
        // The button always ends up visible here, so callers that want it hidden must set that
        // afterwards.
        if (followView?.visibility != View.VISIBLE) {
            followView?.visibility = View.VISIBLE
        }
    }

    private fun showMoreMenu() {
        var confirmDialog = ConfirmDialog("")
        confirmDialog.buttons = ArrayList()
        confirmDialog.buttons?.run {
            // The menu depends on the case: another user's post that the viewer does not follow
            // gets Report; a followed one gets Report and Unfollow; the viewer's own post gets
            // only Delete.
            if (post?.userId != UserSession.getUserInfo()?.userId) {
                this.add(ConfirmButton(StringFormatUtil.getString(R.string.home_report)).run {
                    this.icon = R.drawable.ui_reels_icon_report_nor
                    this.onClick = onClick@{
                        if (this@PostTitleCardView.checkLogin(false)) {
                            return@onClick
                        }
                        // The view's context must be a FragmentActivity; the dialog and the delete
                        // helper rely on the same cast.
                        ReportHelper.openReport(context as FragmentActivity)
                    }
                    this
                })
            }
            if (Relation.isFollowedOrFriend(post?.userInfo?.relation) && post?.userId != UserSession.getUserInfo()?.userId) {
                this.add(ConfirmButton(StringFormatUtil.getString(R.string.home_unfollow)).run {
                    icon = R.drawable.ui_home_icon_unfollow
                    // Reuses toggleFollow, which sees a followed relation at this point and
                    // therefore sends an unfollow request.
                    onClick = {
                        toggleFollow()
                    }
                    this
                })
            }

            if (post?.userId == UserSession.getUserInfo()?.userId) {
                this.add(ConfirmButton(StringFormatUtil.getString(R.string.home_delete)).run {
                    icon = R.drawable.ui_reels_icon_delete_nor
                    onClick = {
                        deletePost()
                    }
                    this
                })
            }
        }
        ConfirmDialogManager.show(
            context as FragmentActivity,
            confirmDialog,
            ConfirmDialogHandler(DialogStyleConfig().apply {
                // Each menu row is 52 units tall and the dialog corners use radius 8.
                setItemHeight(52f)
                setCornerRadius(8)
            })

        )
    }

    private fun deletePost() {
        if (dialogHelper == null) {
            dialogHelper = PostDialogHelper()
        }
        // data is assigned in bindData, so this may only run after a post has been bound.
        dialogHelper?.show(context as FragmentActivity, data!!)
    }

    private fun isVideo(): Boolean {
        // A missing post type counts as 0 before it is compared with the video type value.
        return (post?.postType ?: 0) == PostType.VIDEO.value
    }

    override fun onEvent(event: Int, ext: Int, vararg args: Any?) {
        // Expects the author id (Long) first and the relation (Int) second, the order toggleFollow
        // posts them; an argument of another type becomes null through the safe cast.
        if (event == EventCodes.FOLLOW_CHANGED && args.size >= 2) {
            val userId = args[0] as? Long
            val relation = args[1] as? Int
            // Only a card whose bound author matches the id updates; a null relation is stored as
            // NONE, the same as in onSuccess.
            if (post?.userId == userId) {
                post?.userInfo?.relation = relation ?: Relation.NONE.relation
                setFollowState(relation)
            }
        }
    }
}
