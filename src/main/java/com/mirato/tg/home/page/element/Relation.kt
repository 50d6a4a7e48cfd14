/*
 * Relation codes between the current user and another user, as stored in list rows.
 */
package com.mirato.tg.home.page.element

enum class Relation(val relation: Int) {
    // 无关系
    NONE(0),

    // 已关注
    FOLLOWED(1),

    // 好友
    FRIEND(2),

    // 粉丝
    FANS(3);

    companion object {
        /**
         * True only for 1 or 2; null and all other codes give false.
         */
        fun isFollowedOrFriend(relation: Int?) : Boolean {
            if (FOLLOWED.relation != relation && FRIEND.relation != relation) {
                return false
            }

            return true
        }
    }
}
