/*
 * Maps integer follow and block codes into enums, button text ids and block text, and reads the
 * logged-in user id from the login service. The fromValue lookups fall back to NONE for unknown
 * codes, while the boolean helpers and getBlacklistText compare raw ints against the enum values.
 */
package com.mirato.tg.personal

import android.app.Application
import appcontext.AppContextProvider
import com.vv51.base.util.StringFormatUtil
import login.LoginService
import com.vv51.mvbox.R
import router.ServiceRouter

/**
 * 个人空间支撑类
 */
object PersonalSpaceHelper {

    private val loginService: LoginService = ServiceRouter.getService("/login/service")
    private val application: Application = AppContextProvider.getApplicationLike()

    private val followingTextId = R.string.personal_following
    private val followTextId = R.string.personal_follow

    /**
     * Codes 0 and 3 carry the follow text and codes 1 and 2 the following text.
     */
    enum class Relationship(val value: Int, val textId: Int) {
        NONE(0, followTextId),
        FOLLOWING(1, followingTextId),
        MUTUAL_FOLLOWING(2, followingTextId),
        FOLLOWED_BY(3, followTextId);

        companion object {
            fun fromValue(value: Int): Relationship {
                // An unknown code such as 7 maps to NONE instead of throwing.
                return values().find { it.value == value } ?: NONE
            }

            fun isFollowing(value: Int): Boolean {
                // True only for 1 and 2, so a user who merely follows you (3) counts as not
                // followed.
                return value == FOLLOWING.value || value == MUTUAL_FOLLOWING.value
            }
        }
    }

    enum class BlacklistRelationship(val value: Int) {
        NONE(0),
        TARGET_BLOCKED_BY_SELF(1),
        BLOCKED_BY_TARGET(2),
        MUTUAL_BLOCKED(3);

        companion object {
            fun fromValue(value: Int): BlacklistRelationship {
                return values().find { it.value == value } ?: NONE
            }

            fun isTargetBlockedBySelf(value: Int): Boolean {
                return value == TARGET_BLOCKED_BY_SELF.value
            }

            fun isBlockedByTarget(value: Int): Boolean {
                // True for 2 and 3, so mutual blocking also counts as being blocked by the target.
                return value == BLOCKED_BY_TARGET.value || value == MUTUAL_BLOCKED.value
            }

            fun isAnyBlock(value: Int): Boolean {
                return value == BLOCKED_BY_TARGET.value ||
                       value == TARGET_BLOCKED_BY_SELF.value ||
                       value == MUTUAL_BLOCKED.value
            }
        }
    }

    enum class FollowPageType(val value: Int) {
        FOLLOWER(1),
        FOLLOWING(2)
    }

    fun getBlacklistText(result: Int): String {
        var text = StringFormatUtil.getString(R.string.personal_unblock)
        val baText = StringFormatUtil.getString(R.string.personal_user_not_found)

        // Code 1 keeps the unblock text, 2 and 3 give the user-not-found text, and 0 or any other
        // code gives an empty string.
        when (result) {
            BlacklistRelationship.TARGET_BLOCKED_BY_SELF.value -> text = text
            BlacklistRelationship.BLOCKED_BY_TARGET.value -> text = baText
            BlacklistRelationship.MUTUAL_BLOCKED.value -> text = baText
            else -> text = ""
        }
        return text
    }

    fun getCurrentUserId(): Long {
        // Returns 0 when the login service has no user info.
        return loginService.userInfo?.userId ?: 0L
    }

    fun isCurrentUser(userId: Long): Boolean {
        return getCurrentUserId() == userId
    }
}
