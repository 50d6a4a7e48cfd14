/*
 * Turns the two intents into RelationService calls: BlockAccountIntent fetches one page of up to
 * 100 blocked users, and UnblockIntent posts the chosen user's id. The current page is kept in the
 * state's page field. A load-more advances it before the request and rolls it back if the page
 * comes back empty or fails.
 */
package com.mirato.tg.personal.setting

import b4.BlockAccountIntent
import b4.UnblockIntent
import ba.UiIntent
import com.vv51.mvbox.R
import com.obleria.base.model.UserInfo
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState
import network.RequestExecutor
import network.ApiResultHandler as ResultHandler
import network.ServiceLocator
import u3.RelationService

class BlockAccountModel : CommonViewModel<UserInfo>() {

    /**
     * Looked up lazily, on the first intent that needs it.
     */
    private val relationService by lazy {
        ServiceLocator.getService(RelationService::class.java)
    }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        if (uiIntent is BlockAccountIntent) {
            val isRefresh = uiIntent.isRefresh
            var page = 1
            if (!isRefresh) {
                // Stored at once, e.g. page 2 becomes 3 before the request for page 3 is sent.
                page = stateFlow.value.page + 1
                stateFlow.value.page = page
            }

            RequestExecutor.execute(relationService.getBlockList(100, page)) {
                ResultHandler.onFailure(ResultHandler.onSuccess(it) { data ->
                    uiState.list = data?.resultList
                    uiState.hasMore = data?.hasMore == 1
                    // On an empty load-more, e.g. page 3, page drops back to 2, so the next
                    // load-more asks for page 3 again.
                    if (uiState.list.isNullOrEmpty().not()) uiState.page = page
                    else if (!isRefresh) uiState.page = page - 1
                    setState(uiState) }) {
                    // A failure gets the same rollback, and the state is still emitted so the
                    // element stops its spinners.
                    if (!isRefresh) uiState.page = page - 1
                    setState(uiState)
                }
            }
        } else if (uiIntent is UnblockIntent) {
            // The request body is one entry, the target user id under "toUserID".
            val map = mutableMapOf<String, Long>()
            map["toUserID"] = uiIntent.userInfo.userId
            RequestExecutor.execute(relationService.unblock(map)) {
                // Only success emits a state, which makes the element remove the row; failure only
                // shows a toast naming the user.
                ResultHandler.onFailure(ResultHandler.onSuccess(it) { setState(uiState) }) {
                    ToastUtil.show(StringFormatUtil.formatString(R.string.unblock_fail_toast, uiIntent.userInfo.nickName))
                }
            }
        }
    }
}
