package k3

import ba.UiIntent
import ui.UiState

/** Like or unlike the post (objectId), from its like flag and count as shown. */
class LikeIntent(val objectId: Long, val likeOrNot: Int, val likeCount: Long) : UiIntent

/** A post's like flag and count as shown. */
data class LikeUiState(val likeOrNot: Int, val likeCount: Long) : UiState

/** Follow or unfollow the user, from the relation as shown. */
class FollowIntent(val relation: Int, val userId: Long) : UiIntent {
    /** The user's name, for the toast that tells of the follow. */
    var nickName: String? = null
}

/** The relation to a post's author; hidden: whether the follow button hides once followed. */
data class FollowUiState(val relation: Int, val hidden: Boolean) : UiState
