/*
 * Shows the header row of a feed card for a work: the author's avatar, nickname, follow button and
 * a "more" menu. bindData stores the element and its Spaceav, fills the views and subscribes to
 * relation-change events, and reset releases the menu helper and unsubscribes. A follow change
 * starts from the follow button or the menu's unfollow item. requestRelationChange sends it, and
 * on success updates work.relation, refreshes the label and broadcasts RELATION_CHANGED so cards
 * showing the same author update through onEvent. Which menu entries appear depends on whether the
 * signed-in user is the author.
 */
package com.mirato.tg.home.feed.card.work

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import b3.PostDialogHelper
import com.mirato.tg.home.feed.card.BaseCardView
import com.mirato.tg.home.page.element.Relation
import com.vv51.base.data.ElementData
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.module.Spaceav
import com.vv51.mvbox.repository.entities.http.RelationRsp
import com.vv51.mvbox.selfview.LiveStateWithWidgetsView
import l3.ReportHelper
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
import com.vv51.mvbox.R

/**
 * Registers itself with EventCenter2 during bindData so relation changes made from other cards
 * reach this one.
 */
class WorkTitleCardView(context: Context, attrs: AttributeSet?) :
    BaseCardView(context, attrs), EventCenter2.EventListener {

    private var avatarView: LiveStateWithWidgetsView? = null
    private var nameView: TextView? = null
    private var followView: TextView? = null
    private var moreView: ImageView? = null

    /**
     * Created lazily by showShareSheet and released in reset, so one instance is reused across
     * menu opens for the same binding.
     */
    private var menuHelper: PostDialogHelper? = null

    /**
     * The layout is inflated with attachToRoot set to true, so the views become children of this
     * card, and their click listeners are set only once here rather than on every bind.
     */
    override fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_post_title_card, this, true)
        avatarView = root.findViewById(R.id.iv_user)
        nameView = root.findViewById(R.id.tv_name)
        nameView?.setOnClickListener { openUserSpace() }
        followView = root.findViewById(R.id.tv_follow)
        followView?.setOnClickListener { requestRelationChange() }
        moreView = root.findViewById(R.id.iv_more)
        moreView?.setOnClickListener { showMoreMenu() }
    }

    override fun bindData(data: ElementData) {
        this.data = data
        // The cast is nullable: if the element has no Spaceav, every work?. read below yields
        // null, so the name is blank and the button falls back to the plain "follow" label.
        this.work = data.spaceAv as Spaceav?

        // 设置基础信息
        avatarView?.setNetworkImageResources(
            work?.userID,
            work?.userPhoto,
            PictureSizeFormatUtil.PictureResolution.SMALL_IMG
        )
        nameView?.text = work?.nickName
        // setFollowState always makes the button visible, so the hide check must run after it. For
        // example, a followed author gets the "following" label and is then hidden. INVISIBLE
        // keeps the button's layout space.
        setFollowState(work?.relation)
        if (Relation.isFollowedOrFriend(work?.relation) || isOwnWork()) {
            followView?.visibility = View.INVISIBLE
        }

        nameView?.setTextColor(context.resources.getColor(R.color.color_000000_night))
                moreView?.setImageResource(R.drawable.ui_home_icon_moreblack_nor_night)
        followView?.setBackgroundResource(R.drawable.post_follow_bg_video)
        followView?.setTextColor(context.resources.getColor(R.color.color_000000_night))

        // Subscribes on each bind, and reset removes the subscription, so a recycled card stops
        // hearing events for its previous author.
        EventCenter2.getInstance().register(this, EventCodes.RELATION_CHANGED)

    }

    override fun reset() {
        super.reset()
        menuHelper?.release()
        EventCenter2.getInstance().unregister(this, EventCodes.RELATION_CHANGED)
    }

    /**
     * Expects args as [userId: Long, relation: Int], the shape posted by requestRelationChange.
     * The safe casts turn other types into null, and a null relation is stored as Relation.NONE's
     * value.
     */
    override fun onEvent(eventId: Int, param: Int, vararg args: Any?) {
        if (eventId == EventCodes.RELATION_CHANGED) {
            if (args.size >= 2) {
                val userId = args[0] as? Long
                val relation = args[1] as? Int
                if (work?.userID?.toLong() == userId) {
                    work?.relation = relation ?: Relation.NONE.relation
                    setFollowState(relation)
                }
            }
        }
    }

    /**
     * Picks the label from the relation: followed or friend gives "following", while null or
     * anything else gives "follow". It also forces the button visible.
     */
    private fun setFollowState(relation: Int?) {
        if (Relation.isFollowedOrFriend(relation)) {
            followView?.text = StringFormatUtil.getString(R.string.home_following)
        } else {
            followView?.text = StringFormatUtil.getString(R.string.home_follow)
        }
        if (followView?.visibility != View.VISIBLE) {
            followView?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns false when the work has no author id. Otherwise it compares that id, converted to
     * Long, with the session's user id.
     */
    private fun isOwnWork(): Boolean {
        log.info("userID = " + work?.userID?.toLong())
        val userID = work?.userID
        return userID != null && userID.toLong() == UserSession.getUserInfo()!!.userId
    }

    /**
     * A missing author id is passed as 0.
     */
    private fun openUserSpace() {
        if (AppUtil.isClickBlocked(this, false)) return
        val uid = work?.userID?.toLong() ?: 0L
        AppUtil.openUserPage(context, uid)
    }

    private fun showShareSheet() {
        if (menuHelper == null) {
            menuHelper = PostDialogHelper()
        }
        menuHelper?.show(context as FragmentActivity, data!!)

    }

    /**
     * The dialog has an empty title and starts with an empty button list. For the user's own work
     * only the delete entry is added. For other authors it shows report, plus unfollow when
     * already following.
     */
    private fun showMoreMenu() {

        val confirmDialog = ConfirmDialog("")
        confirmDialog.setButtons(mutableListOf())

        if (!isOwnWork()) {
            confirmDialog.getButtons()?.add(
            ConfirmButton(StringFormatUtil.getString(R.string.home_report)).apply {
                setIcon(R.drawable.ui_reels_icon_report_nor)
                setOnClick {
                    if (AppUtil.isClickBlocked(this@WorkTitleCardView, false)) return@setOnClick
                    ReportHelper.openReport(context as FragmentActivity)
                }
            }
        )
        }

        if (Relation.isFollowedOrFriend(work?.relation) && !isOwnWork()) {
            confirmDialog.getButtons()?.add(
                ConfirmButton(StringFormatUtil.getString(R.string.home_unfollow)).apply {
                    setIcon(R.drawable.ui_home_icon_unfollow)
                    setOnClick {
                        requestRelationChange()
                    }
                }
            )
        }

        if (isOwnWork()) {
            confirmDialog.getButtons()?.add(ConfirmButton(StringFormatUtil.getString(R.string.home_delete)).apply {
                setIcon(R.drawable.ui_reels_icon_delete_nor)
                setOnClick {
                    showShareSheet()
                }
            })
        }




        // Styles the menu with 52-unit item rows and a corner radius of 8.
        ConfirmDialogManager.show(context as FragmentActivity, confirmDialog, ConfirmDialogHandler(
            DialogStyleConfig().apply {
                setItemHeight(52f)
                setCornerRadius(8)
            }
        ))

    }

    /**
     * isFollow is captured before the request, so the success toast describes the action taken
     * (unfollow or follow), not the relation returned by the server.
     */
    private fun requestRelationChange() {
        if (AppUtil.isActionBlocked(this)) return
        val isFollow = Relation.isFollowedOrFriend(work?.relation)
        val req = RelationRequest()
        req.setCallback(object : RequestCallback<RelationRsp> {
            override fun onSuccess(result: RelationRsp?) {
                // A null response or relation is stored as Relation.NONE's value, while
                // setFollowState receives the raw value and then shows "follow".
                work?.relation = result?.relation ?: Relation.NONE.relation
                setFollowState(result?.relation)
                // The broadcast carries the author id and new relation, so other registered cards
                // for the same author refresh their button.
                EventCenter2.getInstance().post(EventCodes.RELATION_CHANGED, work?.userID?.toLong(), result?.relation)
                if (isFollow) {
                    ToastBuilder().show {
                        setActivity(VVApplication.getApplicationLike().currentActivity)
                        setText(StringFormatUtil.formatString(R.string.home_unfollowing_user, work?.nickName))
                        setDuration(Toast.LENGTH_SHORT)
                        setGravity(Gravity.CENTER_VERTICAL)
                    }
                } else {
                    ToastBuilder().show {
                        setActivity(VVApplication.getApplicationLike().currentActivity)
                        setText(StringFormatUtil.formatString(R.string.home_following_user, work?.nickName))
                        setDuration(Toast.LENGTH_SHORT)
                        setGravity(Gravity.CENTER_VERTICAL)
                    }
                }
            }

            // On failure nothing changes, so the stored relation and the label keep their previous
            // values.
            override fun onFailure(code: Int, throwable: Throwable?) {

            }
        })
        // Already following: unfollow, otherwise follow
        if (isFollow) {
            // A missing author id is sent as 0.
            req.unfollow(work?.userID?.toLong() ?: 0L)
        } else {
            req.follow(work?.userID?.toLong() ?: 0L)
        }
    }
}
