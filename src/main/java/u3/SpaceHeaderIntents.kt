package u3

import ba.UiIntent

/** Load the space's user ([userId]); [upStatus], if given, hears whether the load succeeded. */
class LoadSpaceUserIntent(
    val userId: Long,
    val upStatus: ((LoadSpaceUserIntent, Boolean) -> Unit)? = null
) : UiIntent

/** Block ([isBlock]) or unblock the space's user; [relation] is the relation before, [nickname] names the user in the answer's notice. */
class BlockUserIntent(
    val userId: Long,
    val uname: String,
    val nickname: String,
    val relation: Int,
    val isBlock: Boolean
) : UiIntent

/** Follow ([isFollow]) or unfollow the space's user. */
class FollowUserIntent(val userId: Long, val isFollow: Boolean) : UiIntent
