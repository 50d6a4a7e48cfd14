package com.mirato.tg.personal

import com.vv51.base.mvi.BaseViewModel
import ba.UiIntent
import u3.PersonalHeaderUiState as MemberAdapter
import u3.UpdateSpaceUserIntent as UserUpdateIntent

/**
 * Holds the title bar's header state and replaces it with the user and result carried by each user
 * update intent, ignoring every other intent.
 */
class PersonalTitlebarViewModel(params: Map<String, *>) : BaseViewModel<MemberAdapter>(params) {

    override fun handleIntent(uiIntent: UiIntent) {
        when (uiIntent) {
            is UserUpdateIntent -> setState(MemberAdapter(uiIntent.user, uiIntent.result))
        }
    }

    override fun createInitialState(paramsMap: Map<String, *>): MemberAdapter {
        // A missing or non-Long userId falls back to 0.
        val userId = paramsMap["userId"] as? Long ?: 0L
        return MemberAdapter(
            user = SpaceUser(userId = userId),
            result = SpaceUserResult(1)
        )
    }

}
