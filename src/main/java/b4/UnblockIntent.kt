package b4

import ba.UiIntent
import com.obleria.base.model.UserInfo

/** Unblock this account. */
class UnblockIntent(val userInfo: UserInfo) : UiIntent
