/*
 * Drives the header of a personal space screen as an MVI view model whose state holds the shown
 * user and the relation result. Intents load the user, follow or unfollow, and block or unblock.
 * Creation reads userId from the params, starts loading, and registers one listener for
 * relation-change and fan-removed events, and onCleared unregisters it. Each successful action
 * updates state, then dispatches an UpdateSpaceUserIntent with the user and result. Follow
 * success, and block success in some cases, also post RELATION_CHANGED, which this view model
 * receives too.
 */
package com.mirato.tg.personal

import ba.UiIntent
import com.mirato.tg.personal.followlist.RelationBlack
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.DisplayUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.entities.http.RelationRsp
import com.vv51.mvbox.R
import s9.EventCenter2
import s9.EventCodes
import network.ApiError
import network.execute
import network.onFailure
import network.onSuccess
import toast.ToastBuilder as DialogBuilder
import network.ServiceLocator
import u3.BlockUserIntent
import u3.FollowUserIntent
import u3.LoadSpaceUserIntent
import u3.PersonalHeaderUiState
import u3.UpdateSpaceUserIntent
import personalspace.PersonalSpaceApi as PersonalHeaderRepository
import logging.Logger as SpaceLogger
import dialogmanager.ConfirmDialogManager
import session.UserSession
import dialog.ConfirmDialog
import dialoglistener.DialogActionListener
import xv.RelationRequest as FollowHelper
import xw.RequestCallback as FollowCallback

/**
 * 个人空间顶部数据 ViewModel
 */
class PersonalHeaderViewModel(paramsMap: Map<String, Any?>) : BaseViewModel<PersonalHeaderUiState>(paramsMap) {

    /**
     * Created on first use through the service locator and reused for every request.
     */
    private val repository by lazy {
        ServiceLocator.create(PersonalHeaderRepository::class.java)
    }
    /**
     * Kept as a single field instance so the same object can be unregistered in onCleared.
     */
    private val eventListener = EventCenter2.EventListener { code, arg, os ->
        handleSpaceEvent(code, arg, os)
    }

    init {
        // A missing or non-Long userId falls back to 0, the same way createInitialState reads the
        // key.
        val userId = (paramsMap["userId"] as? Long) ?: 0L
        loadSpaceUser(LoadSpaceUserIntent(userId, null))
        //添加关注与取关通知
        EventCenter2.getInstance().register(eventListener, EventCodes.RELATION_CHANGED)
        EventCenter2.getInstance().register(eventListener, EventCodes.FAN_REMOVED)
    }

    private fun handleSpaceEvent(code: Int, arg: Int, params: Array<out Any?>) {
        // Needs at least two params; the second is read as the relation, and a null or non-Int
        // value counts as 0.
        if (code == EventCodes.RELATION_CHANGED && params.size >= 2) {
            val relation = params[1] as? Int
            val isCurrent =
                PersonalSpaceHelper.isCurrentUser(stateFlow.value.user.userId)
            val isFollow =
                PersonalSpaceHelper.Relationship.isFollowing((relation ?: 0))
            // Only the logged-in user's own header changes. A following relation raises
            // attentionAmount by one and any other lowers it by one, so 10 becomes 11 or 9.
            if (isCurrent) {
                val followCount = stateFlow.value.user.attentionAmount
                if (isFollow) {
                    setState(stateFlow.value.copy(user = stateFlow.value.user.copy(attentionAmount = (followCount + 1))))
                } else {
                    setState(stateFlow.value.copy(user = stateFlow.value.user.copy(attentionAmount = (followCount - 1))))
                }
            }
        } else if (code == EventCodes.FAN_REMOVED) {
            // FAN_REMOVED lowers fansAmount by one only on the logged-in user's own header. For
            // example, 5 becomes 4.
            if (PersonalSpaceHelper.isCurrentUser(stateFlow.value.user.userId)) {
                val fansAmount = stateFlow.value.user.fansAmount
                setState(stateFlow.value.copy(user = stateFlow.value.user.copy(fansAmount = (fansAmount - 1))))
            }
        }
    }

    /**
     * 关注/取消关注，成功后更新关系并发出关注变化通知
     */
    private fun followUser(intent: FollowUserIntent) {
        // Returns without sending any request when login is needed.
        if (UserSession.UserSessionHolder.needLogin()) {
            return;
        }
        // A new helper and callback are made per call; on failure the callback leaves state
        // untouched.
        val followHelper = FollowHelper()
        followHelper.setCallback(object : FollowCallback<RelationRsp> {
            override fun onFailure(userRelationStatus: Int, error: Throwable?) {}

            override fun onSuccess(rsp: RelationRsp?) {
                // A missing response or relation is stored as 0; if result is null, as after a
                // failed load, it stays null.
                setState(stateFlow.value.copy(result = stateFlow.value.result?.copy(relationType = rsp?.relation?:0)))
                dispatchIntent(UpdateSpaceUserIntent(stateFlow.value.user.copy(), stateFlow.value.result?.copy(relationType = rsp?.relation?:0)))
                // Broadcasts the new relation with the target user id; handleSpaceEvent here
                // adjusts attentionAmount when the header is the current user's.
                EventCenter2.getInstance().post(EventCodes.RELATION_CHANGED, intent.userId, rsp?.relation?:0)
            }
        })
        if (intent.isFollow) {
            followHelper.follow(intent.userId)
        } else {
            followHelper.unfollow(intent.userId)
        }
    }

    /**
     * 屏蔽/取消屏蔽用户
     */
    private fun blockUser(intent: BlockUserIntent) {
        if (UserSession.UserSessionHolder.needLogin()) {
            return;
        }
        // Both block and unblock send the same request map keyed by toUserID.
        val map = mapOf("toUserID" to intent.userId)
        // Picks the block or unblock call by intent.isBlock; the success and failure handlers
        // below serve both.
        execute(if (intent.isBlock) getRepository().block(map) else getRepository().unblock(map)) {
            it.onSuccess { potBlack: RelationBlack? ->
                val black = potBlack?.relationBlack ?: 0;
                // 屏蔽会同时清除关注关系
                setState(stateFlow.value.copy(result = stateFlow.value.result?.copy(relationBlack = (black), relationType = 0)))
                dispatchIntent(UpdateSpaceUserIntent(stateFlow.value.user.copy(), stateFlow.value.result?.copy(relationBlack = (black))))
                if (intent.isBlock) {
                    // Block success shows a toast anchored to the current activity's decor view
                    // and offset by 20dp; unblock success shows a confirm dialog instead.
                    DialogBuilder()
                        .show {
                            anchorView(VVApplication.getApplicationLike().currentActivity.window.decorView)
                            title(StringFormatUtil.getFormatString(R.string.personal_1s_blocked, intent.nickname))
                            subtitle(StringFormatUtil.getString(R.string.personal_you_can_unblock))
                            offset(DisplayUtil.dp2px(VVApplication.getApplicationLike(), 20.0f))
                        }
                } else {
                    val confirmDialog =
                        ConfirmDialog(String.format(StringFormatUtil.getString(R.string.nickname_unblocked), intent.nickname))
                    confirmDialog.setMessage(String.format(StringFormatUtil.getString(R.string.unblock_success_desc), intent.nickname))
                    confirmDialog.setConfirmText(StringFormatUtil.getString(R.string.dismiss))
                    val activity = VVApplication.getApplicationLike().currentActivity
                    ConfirmDialogManager.show(
                        activity, confirmDialog,
                        DialogActionListener(R.color.color_FF0034)
                    )
                }
                // Only when the user was being followed and the returned black value is 1 or 3 is
                // RELATION_CHANGED posted with relation 0. That lowers the own header's
                // attentionAmount by one, for example from 10 to 9.
                if (PersonalSpaceHelper.Relationship.isFollowing(intent.relation)) {
                    if (black == 1 || black == 3) {
                        EventCenter2.getInstance().post(EventCodes.RELATION_CHANGED, intent.userId, 0)
                    }
                };
            }.onFailure { error: ApiError ->
                val message = if ((intent.isBlock)) StringFormatUtil.getFormatString(
                    R.string.personal_couldnt_block,
                    intent.nickname
                ) else StringFormatUtil.getFormatString(
                    R.string.unblock_fail_toast,
                    intent.nickname
                )
                // The failure toast uses the same anchor and 20dp offset, with a message chosen by
                // isBlock.
                DialogBuilder()
                    .show {
                        anchorView(VVApplication.getApplicationLike().currentActivity.window.decorView)
                        title(message)
                        offset(DisplayUtil.dp2px(VVApplication.getApplicationLike(), 20.0f))
                    }
            }
        }
    }

    override fun createInitialState(paramsMap: Map<String, *>): PersonalHeaderUiState {
        val userId = (paramsMap["userId"] as? Long) ?: 0L
        // Before any load the state holds a user with only its id and a result with relationType
        // -1.
        return PersonalHeaderUiState(user = SpaceUser(userId = userId), result = SpaceUserResult(1, relationType = -1))
    }

    override fun handleIntent(uiIntent: UiIntent) {
        // Any other intent type, UpdateSpaceUserIntent included, is ignored here.
        when (uiIntent) {
            is LoadSpaceUserIntent -> loadSpaceUser(uiIntent)
            is BlockUserIntent -> blockUser(uiIntent)
            is FollowUserIntent -> followUser(uiIntent)
        }
    }

    @JvmName("repositoryOf")
    private fun getRepository(): PersonalHeaderRepository = repository

    private fun loadSpaceUser(intent: LoadSpaceUserIntent) {
        execute(getRepository().loadUser(intent.userId)) {
            it.onSuccess { result: SpaceUserResult? ->
                SpaceLogger.get().info("PersonalHeaderUIElement  req  onSuccess!   value: " + result)
                // A null result leaves an empty SpaceUser in state and in the dispatched intent.
                setState(stateFlow.value.copy( user = result?.spaceUser ?: SpaceUser(), result = result))
                // upStatus, when given, is told true on success and false on failure.
                intent.upStatus?.invoke(intent, true)
                dispatchIntent(UpdateSpaceUserIntent(result?.spaceUser ?: SpaceUser(), result))
            }.onFailure { error: ApiError ->
                SpaceLogger.get().info("PersonalHeaderUIElement  onError!  exception: " + error)
                // On failure the header shows "unknown" for name and description and result
                // becomes null, so later follow and block updates to result stay null.
                setState(stateFlow.value.copy( user = SpaceUser(nickName = "unknown", description = "unknown"),result = null))
                intent.upStatus?.invoke(intent, false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the same listener instance for both codes it was registered for in init.
        EventCenter2.getInstance().unregister(eventListener, EventCodes.RELATION_CHANGED)
        EventCenter2.getInstance().unregister(eventListener, EventCodes.FAN_REMOVED)
    }

}
