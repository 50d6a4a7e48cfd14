/*
 * Renders the header of a personal space page from a ReInTable state. It draws the avatar,
 * nickname, description, post/follower/following counts, ID and level badges, and up to two action
 * buttons. doSetupView2 looks up the views once and stores them in nullable fields, which the
 * binding code dereferences with !!, so it must run before doBuild2. Each doBuild2 call passes the
 * state's result to the owner fragment, draws the avatar and counts, then calls helpers that pick
 * own-profile or other-user behavior by checking the user id against the current account. Clicks
 * send intents through sendIntent, open dialogs, or navigate to other screens.
 */
package com.mirato.tg.personal

import android.content.ClipData
import android.os.Process
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import session.UserSession as AccountStore

import com.mirato.tg.personal.edit.EditProfileFragment
import com.mirato.tg.personal_space.databinding.PersonalMainPageHeaderBinding
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.mvbox.util.DensityUtil
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.StringUtils
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.BaseSkinActivity
import com.vv51.mvbox.ClipboardHelper
import com.vv51.mvbox.PhotoSelectionManager as FragmentNavigator
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.conf.Conf
import com.vv51.mvbox.module.SocialChatOtherUserInfo
import com.vv51.mvbox.module.SpacePhoto
import com.vv51.mvbox.my.album.AlbumActivity
import com.vv51.mvbox.selfview.LiveStateWithWidgetsView
import com.vv51.mvbox.society.chat.SocietyChatActivity
import com.vv51.mvbox.stat.StatReporter4
import com.vv51.mvbox.util.LevelDrawables
import com.vv51.mvbox.util.sharingactivity.WebPageActivity

import dialog.ConfirmDialog
import dialog.ConfirmDialogItem

import dialogmanager.ConfirmDialogManager

import dialoglistener.DialogActionListener as ButtonColorStyle

import follow.FollowPageParams

import logging.Logger

import com.vv51.mvbox.R

import settings.SettingsManager

import u3.FollowUserIntent as BeautyShapeItem
import personalspace.PersonalMainFragment as FragmentOwner
import u3.LoadSpaceUserIntent as LoadUserIntent
import u3.PersonalHeaderUiState as ReInTable
import u3.BlockUserIntent as UnblockIntent

import toast.ToastBuilder as Toaster

/**
 * Header element bound to the owner fragment's root view; params supplies the "userId" used to
 * reload after a profile edit.
 */
class PersonalHeaderUIElement(
    private val owner: FragmentOwner,
    private val rootView: View,
    private val params: Map<String, Any?>
) : BaseUiElement<ReInTable>(owner, rootView, params) {

    /**
     * Views filled in by doSetupView2; each stays null until then, and every later use
     * dereferences it with !!.
     */
    private var photoView: LiveStateWithWidgetsView? = null
    private var nameView: TextView? = null
    private var descriptionView: TextView? = null
    private var postsNumView: TextView? = null
    private var fansAmountView: TextView? = null
    private var attentionAmountView: TextView? = null
    private var actionButton1: View? = null
    private var actionButton2: View? = null
    private var avatarForeground: RelativeLayout? = null
    /**
     * Bound once in init; binding.tv is used as the label of actionButton1 in every button branch.
     */
    private val binding: PersonalMainPageHeaderBinding

    init {
        binding = PersonalMainPageHeaderBinding.bind(rootView)
    }

    /**
     * Own profile gets the edit button and every other profile gets the follow/chat pair, decided
     * by the state's user id.
     */
    private fun bindActionButtons(spaceUserUiState: ReInTable) {
        if (PersonalSpaceHelper.isCurrentUser(spaceUserUiState.user.userId)) {
            bindEditProfile(spaceUserUiState)
        } else {
            bindFollowButton(spaceUserUiState)
        }
    }

    /**
     * Shows only the first button. Closing EditProfileFragment sends a reload intent for
     * params["userId"], or for 0L when that entry is missing or not a Long.
     */
    private fun bindEditProfile(spaceUserUiState: ReInTable) {
        actionButton1!!.visibility = View.VISIBLE
        actionButton2!!.visibility = View.GONE
        binding.tv.text = actionButton1!!.context.getString(R.string.personal_edit_profile)
        actionButton1!!.setOnClickListener {
            FragmentNavigator.navigate(owner, EditProfileFragment {
                sendIntent(LoadUserIntent((params["userId"] as? Long) ?: 0L))
            })
        }
    }

    /**
     * relationType -1 hides both buttons as INVISIBLE, so they keep their layout space. Otherwise
     * the label and its drawable are reset first, because an earlier state may have left the
     * following arrow attached.
     */
    private fun bindFollowButton(spaceUserUiState: ReInTable) {
        if (spaceUserUiState.result?.relationType == -1) {
            actionButton1!!.visibility = View.INVISIBLE
            actionButton2!!.visibility = View.INVISIBLE
        } else {
            actionButton1!!.visibility = View.VISIBLE
            actionButton2!!.visibility = View.VISIBLE
            binding.tv.text = actionButton1!!.context.getString(R.string.personal_follow)
            binding.tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // A null result is treated as relation 0 and block 0, which falls through to the
            // unblocked branch.
            val relationType = spaceUserUiState.result?.relationType ?: 0
            val blockType = spaceUserUiState.result?.relationBlack ?: 0
            // When the target has blocked the viewer, the label shows blacklist text, the button
            // stops taking clicks, and the owner is told the page is blocked.
            if (PersonalSpaceHelper.BlacklistRelationship.isBlockedByTarget(blockType)) {
                binding.tv.text = PersonalSpaceHelper.getBlacklistText(blockType)
                actionButton1!!.isClickable = false
                owner.onBlocked()
            } else if (PersonalSpaceHelper.BlacklistRelationship.TARGET_BLOCKED_BY_SELF
                == PersonalSpaceHelper.BlacklistRelationship.fromValue(blockType)
            ) {
                // When the viewer has blocked the target, the button stays clickable and opens the
                // unblock confirmation.
                owner.onBlocked()
                binding.tv.text = PersonalSpaceHelper.getBlacklistText(blockType)
                actionButton1!!.isClickable = true
                actionButton1!!.setOnClickListener {
                    showUnblockDialog(spaceUserUiState)
                }
            } else {
                // With no block, the label text comes from the Relationship entry for
                // relationType.
                owner.onNotBlocked()
                binding.tv.text =
                    StringFormatUtil.getString(PersonalSpaceHelper.Relationship.fromValue(relationType).textId)
                actionButton1!!.isClickable = true
                // While following, a click opens a one-item dialog whose unfollow entry sends the
                // unfollow intent. A small down arrow is drawn right of the label, 3dp from the
                // text.
                if (PersonalSpaceHelper.Relationship.isFollowing(relationType)) {
                    actionButton1!!.setOnClickListener {
                        ConfirmDialogManager.show(owner.requireActivity(),
                            ConfirmDialog().apply {
                                items = ArrayList<ConfirmDialogItem>()
                                    .apply {
                                        add(ConfirmDialogItem(rootView.context.getString(R.string.personal_unfollow))
                                            .apply {
                                                setIcon(R.drawable.ui_home_icon_unfoiiow_sun_nor)
                                                setOnClick {
                                                    sendUnfollowIntent(spaceUserUiState)
                                                }
                                            })
                                    }
                            })
                    }
                    // The arrow drawable follows the night-mode setting.
                    val res = if (SettingsManager.getInstance()
                            .isNightMode
                    ) R.drawable.ui_personalspaceset_icon_smalldown_sun_nor_night else R.drawable.ui_personalspaceset_icon_smalldown_sun_nor
                    val d = ContextCompat.getDrawable(owner.requireContext(), res)
                    binding.tv.setCompoundDrawablePadding(DensityUtil.dip2px(owner.requireContext(), 3f))
                    binding.tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null)
                } else {
                    // Any non-following relation makes the click send a follow intent directly.
                    actionButton1!!.setOnClickListener {
                        sendFollowIntent(spaceUserUiState)
                    }
                }
            }
            // The chat listener is always set, even when the next statement hides the button.
            actionButton2!!.setOnClickListener { openChat(spaceUserUiState) }
            // The chat button is hidden on any block relation or when ins fan/attention counts are present
            actionButton2!!.visibility =
                if (spaceUserUiState.result?.relationBlack != 0 || spaceUserUiState.user.insFansAmount != 0 || spaceUserUiState.user.insAttentionAmount != 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Title and message are formatted with the target's nickname. Confirming sends UnblockIntent
     * with the target's id, uname, nickname, relation type (0 if result is null) and false. The
     * dialog is shown with the R.color.color_FF0034 style.
     */
    private fun showUnblockDialog(
        spaceUserUiState: ReInTable
    ) {
        val dialog = ConfirmDialog(
            String.format(
                StringFormatUtil.getString(R.string.unblock_nickname),
                spaceUserUiState.user.nickName
            )
        ).apply {
            message = String.format(
                StringFormatUtil.getString(R.string.unblock_desc_nickname),
                spaceUserUiState.user.nickName
            )
            confirmText = StringFormatUtil.getString(R.string.unblock)
            cancelText = StringFormatUtil.getString(R.string.cancel)
            setOnConfirm {
                sendIntent(
                    UnblockIntent(
                        spaceUserUiState.user.userId,
                        spaceUserUiState.user.uname,
                        spaceUserUiState.user.nickName,
                        spaceUserUiState.result?.relationType ?: 0,
                        false
                    )
                )
            }
        }
        ConfirmDialogManager.show(
            owner.requireActivity(),
            dialog,
            ButtonColorStyle(R.color.color_FF0034)
        )
    }

    /**
     * Sends BeautyShapeItem for the target user with false; sendFollowIntent sends the same intent
     * with true.
     */
    private fun sendUnfollowIntent(spaceUserUiState: ReInTable) {
        sendIntent(
            BeautyShapeItem(
                spaceUserUiState.user.userId,
                false
            )
        )
    }

    private fun sendFollowIntent(spaceUserUiState: ReInTable) {
        sendIntent(
            BeautyShapeItem(
                spaceUserUiState.user.userId,
                true
            )
        )
    }

    /**
     * Opens the chat screen using the info assembled by buildChatUserInfo.
     */
    private fun openChat(spaceUserUiState: ReInTable) {
        SocietyChatActivity.show(owner.requireActivity(), buildChatUserInfo(spaceUserUiState))
    }

    /**
     * goodNumberType <= 0 shows the plain "ID: " text view; any positive type shows the special
     * number view with that type. Both views copy the ID when clicked.
     */
    private fun bindUserInfo(spaceUserUiState: ReInTable) {
        if (spaceUserUiState.user.goodNumberType <= 0) {
            binding.userIdNormalView.visibility = View.VISIBLE
            binding.userIdView.visibility = View.GONE
            binding.userIdNormalView.text =
                "ID: " + spaceUserUiState.user.userIDExt
            binding.userIdNormalView.setOnClickListener { onUserIdClick(spaceUserUiState.user) }
        } else {
            binding.userIdNormalView.visibility = View.GONE
            binding.userIdView.visibility = View.VISIBLE
            binding.userIdView.setVVNumber(spaceUserUiState.user.userIDExt.toString())
            binding.userIdView.setCuteType(spaceUserUiState.user.goodNumberType)
            binding.userIdView.setOnClickListener { onGoodNumberClick(spaceUserUiState.user) }
        }
        LevelDrawables.setUserLevel(
            binding.userLevelIv,
            binding.userLevelIv.context,
            spaceUserUiState.user.level
        )
        LevelDrawables.setWealthLevel(
            binding.wealthLevelIv,
            binding.wealthLevelIv.context,
            spaceUserUiState.user.level_wealth
        )
        // Conf is fetched once per bind and captured by both level badge click handlers.
        val conf = VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(
                Conf::class.java
            )
        binding.userLevelIv.setOnClickListener {
            openUserLevelPage(
                conf,
                spaceUserUiState.user
            )
        }
        binding.wealthLevelIv.setOnClickListener {
            openWealthLevelPage(
                conf,
                spaceUserUiState.user
            )
        }
    }

    /**
     * A SpacePhoto is always built, but the big-photo viewer opens only when photo1 is non-empty.
     */
    private fun openAlbum(spaceUserUiState: ReInTable) {
        val photo = SpacePhoto()
        photo.setPicPath(spaceUserUiState.user.photo1)
        if (spaceUserUiState.user.photo1.length > 0) {
            AlbumActivity.startBigPhoto(
                owner.activity, spaceUserUiState.user.userId.toString(), photo
            )
        }
    }

    /**
     * A special-number click behaves exactly like a plain ID click.
     */
    private fun onGoodNumberClick(spaceUser: SpaceUser) {
        onUserIdClick(spaceUser)
    }

    /**
     * Copies userIDExt to the clipboard as unlabeled plain text and shows a short, vertically
     * centered toast on the current activity. Any exception is reported with its stack trace, uid
     * and process name, and is not rethrown.
     */
    private fun onUserIdClick(spaceUser: SpaceUser) {
        try {
            val clip = ClipData.newPlainText(
                null,
                spaceUser.userIDExt.toString()
            )
            ClipboardHelper.setPrimaryClip(owner.requireActivity(), clip)
            Toaster().show {
                setActivity(VVApplication.getApplicationLike().currentActivity)
                setText(StringFormatUtil.getText(R.string.personal_copy_successful))
                setDuration(Toast.LENGTH_SHORT)
                setGravity(Gravity.CENTER_VERTICAL)
            }
        } catch (e: Exception) {
            val fp = Logger.getStackTraceString(e)
            StatReporter4.reportCrash(
                Process.myUid(),
                VVApplication.getApplicationLike()
                    .getCurrentProcessName(),
                fp
            )
        }
    }

    /**
     * Opens the user-level web page for this user id; openWealthLevelPage below does the same with
     * the wealth-level URL.
     */
    private fun openUserLevelPage(
        conf: Conf,
        spaceUser: SpaceUser
    ) {
        WebPageActivity.openWebPageWithFlag(
            owner.activity, conf.getUserLevelUrl(
                spaceUser.userId
            ), "", true
        )
    }

    private fun openWealthLevelPage(
        conf: Conf,
        spaceUser: SpaceUser
    ) {
        WebPageActivity.openWebPageWithFlag(
            owner.activity, conf.getWealthLevelUrl(
                spaceUser.userId
            ), "", true
        )
    }

    /**
     * Own profile always gets clickable counts; other profiles go through the block check first.
     */
    private fun bindFollowCounts(spaceUserUiState: ReInTable) {
        if (PersonalSpaceHelper.isCurrentUser(spaceUserUiState.user.userId)) {
            bindFollowCountClicks(spaceUserUiState)
        } else {
            bindBlacklistCounts(spaceUserUiState)
        }
    }

    /**
     * With any block relation, all three counts are overwritten with "0" and their container
     * clicks removed. This works only because doBuild2 writes the real counts before calling
     * bindFollowCounts.
     */
    private fun bindBlacklistCounts(spaceUserUiState: ReInTable) {
        val relationBlack = spaceUserUiState.result?.relationBlack ?: 0
        if (PersonalSpaceHelper.BlacklistRelationship.isAnyBlock(relationBlack)) {
            postsNumView!!.text = "0"
            fansAmountView!!.text = "0"
            attentionAmountView!!.text = "0"
            (postsNumView!!.parent as View).setOnClickListener(null)
            (fansAmountView!!.parent as View).setOnClickListener(null)
            (attentionAmountView!!.parent as View).setOnClickListener(null)
        } else {
            bindFollowCountClicks(spaceUserUiState)
        }
    }

    /**
     * The fan and following containers open the follow page with the matching type, the user's
     * nickname, id and both counts. The posts container defers to the owner.
     */
    private fun bindFollowCountClicks(spaceUserUiState: ReInTable) {
        val minsetFollowPageType = { type: PersonalSpaceHelper.FollowPageType ->
            val params = FollowPageParams(
                type, spaceUserUiState.user.nickName,
                spaceUserUiState.user.userId,
                spaceUserUiState.user.fansAmount,
                spaceUserUiState.user.attentionAmount
            )
            FragmentNavigator.navigate(owner, params)
            Unit
        }
        (postsNumView!!.parent as View).setOnClickListener { owner.onPostsCountClick() }
        (fansAmountView!!.parent as View)
            .setOnClickListener { minsetFollowPageType(PersonalSpaceHelper.FollowPageType.FOLLOWER) }
        (attentionAmountView!!.parent as View)
            .setOnClickListener { minsetFollowPageType(PersonalSpaceHelper.FollowPageType.FOLLOWING) }
    }

    /**
     * Notifies the owner only when result is non-null and isRegisterLivegram is exactly 0. A null
     * result compares as not equal, so no call is made.
     */
    private fun checkLivegramRegistration(spaceUserUiState: ReInTable) {
        if (spaceUserUiState.result
                ?.isRegisterLivegram == 0
        ) {
            owner.onLivegramNotRegistered()
        }
    }

    /**
     * The sender id is the logged-in account's id, null when no account info exists. The receiver
     * is the viewed user, and the last time is the current clock.
     */
    private fun buildChatUserInfo(spaceUserUiState: ReInTable): SocialChatOtherUserInfo {
        val info = SocialChatOtherUserInfo()
        info.setLastTime(System.currentTimeMillis())
        info.setUserId(
            AccountStore.getUserInfo()?.getStringUserId()
        )
        info.setNickName(spaceUserUiState.user.nickName)
        info.setPhoto(spaceUserUiState.user.photo1)
        info.setToUserId(spaceUserUiState.user.userId.toString())
        info.setShowType(2)
        return info
    }

    /**
     * Order inside matters: the avatar foreground is reset before any branch clears it, and the
     * counts are set before bindFollowCounts may zero them.
     */
    override fun doBuild2(spaceUserUiState: ReInTable) {
        owner.updateUserResult(spaceUserUiState.result)
        // Reapplied on every build because the live-room branch removes it. Without this, a later
        // non-live state would keep the cleared foreground.
        avatarForeground!!.setBackgroundResource(R.drawable.shape_avatar_fg)
        if (PersonalSpaceHelper.isCurrentUser(spaceUserUiState.user.userId)) {
            // On the own profile, the account's localPhoto1 is preferred when not blank. Otherwise
            // the state's photo1 is used.
            val photoUrl = AccountStore.getUserInfo()?.localPhoto1
            if (!photoUrl.isNullOrBlank()) {
                photoView!!.setNetworkImageResources(
                    AccountStore.getUserInfo()?.localPhoto1,
                    PictureSizeFormatUtil.PictureResolution.SMALL_IMG
                )
            } else {
                photoView!!.setNetworkImageResources(
                    spaceUserUiState.user.photo1,
                    PictureSizeFormatUtil.PictureResolution.SMALL_IMG
                )
            }
        } else if (spaceUserUiState.result != null && spaceUserUiState.result!!.sRoomID > 0) {
            // For another user with sRoomID > 0, the foreground is cleared and the avatar is drawn
            // in its live form with that room id.
            avatarForeground!!.setBackgroundResource(0)
            photoView!!.setNetworkImageForLiveIng(
                "", 0, spaceUserUiState.result!!.sRoomID,
                spaceUserUiState.user.photo1, PictureSizeFormatUtil.PictureResolution.SMALL_IMG
            )
        } else {
            photoView!!.setNetworkImageResources(
                spaceUserUiState.user.photo1,
                PictureSizeFormatUtil.PictureResolution.SMALL_IMG
            )
        }
        photoView!!.setPhotoClickListener { openAlbum(spaceUserUiState) }
        nameView!!.text = spaceUserUiState.user.nickName
        // An empty description hides the view with GONE instead of showing blank text.
        if (spaceUserUiState.user.description.length > 0) {
            descriptionView!!.visibility = View.VISIBLE
            descriptionView!!.text = spaceUserUiState.user.description
        } else {
            descriptionView!!.visibility = View.GONE
        }

        val user = spaceUserUiState.user
        val activity = owner.requireActivity()
        // Each count is formatted by StringUtils.formatCount. When the activity is a
        // BaseSkinActivity, its textColor is registered with the skin inflater factory as
        // color_000000.
        postsNumView!!.text = StringUtils.formatCount(user.postsNum)
        (activity as? BaseSkinActivity)?.getInflaterFactory()
            ?.addSkinAttr(activity, postsNumView!!, "textColor", R.color.color_000000)

        // Post and follower labels are formatted by name with their counts. The following label at
        // 435 uses a fixed string.
        binding.personalPostNumTv.text = StringFormatUtil.formatByName("personal_post", user.postsNum)
        fansAmountView!!.text = StringUtils.formatCount(user.fansAmount)
        (activity as? BaseSkinActivity)?.getInflaterFactory()
            ?.addSkinAttr(activity, fansAmountView!!, "textColor", R.color.color_000000)
        binding.personalFollowerNumTv.text = StringFormatUtil.formatByName("personal_follower", user.fansAmount)
        attentionAmountView!!.text = StringUtils.formatCount(user.attentionAmount)
        (activity as? BaseSkinActivity)?.getInflaterFactory()
            ?.addSkinAttr(activity, attentionAmountView!!, "textColor", R.color.color_000000)
        binding.personalFollowingNumTv.text = StringFormatUtil.getString(R.string.personal_following)


        // Runs after the counts are written so the block branch can zero them. User info binds
        // last.
        bindFollowCounts(spaceUserUiState)
        bindActionButtons(spaceUserUiState)
        checkLivegramRegistration(spaceUserUiState)
        bindUserInfo(spaceUserUiState)
    }

    /**
     * Missing ids leave the matching field null, and the first !! use in doBuild2 then throws.
     */
    override fun doSetupView2(elementRootView: View) {
        photoView = elementRootView.findViewById(R.id.photo_iv)
        nameView = elementRootView.findViewById(R.id.uname_tv)
        descriptionView = elementRootView.findViewById(R.id.nickName_tv)
        postsNumView = elementRootView.findViewById(R.id.postsNum_tv)
        fansAmountView = elementRootView.findViewById(R.id.fansAmount_tv)
        attentionAmountView = elementRootView.findViewById(R.id.attentionAmount_tv)
        actionButton1 = elementRootView.findViewById(R.id.action_btn_1)
        actionButton2 = elementRootView.findViewById(R.id.action_btn_2)
        avatarForeground = elementRootView.findViewById(R.id.rl_avatar_fg)
    }

    /**
     * Builds the view model from the same params map the element was created with.
     */
    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<ReInTable> {
        return PersonalHeaderViewModel(paramsMap)
    }
}
