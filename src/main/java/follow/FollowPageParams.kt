package follow

import android.os.Bundle
import com.mirato.tg.personal.PersonalSpaceHelper.FollowPageType

/**
 * What a space's follow lists open with: the tab shown first ([type]), the space user ([userId], [nickName], shown as the
 * title) and the user's follower and following counts (kept: the lists count their own rows).
 */
class FollowPageParams(
    val type: FollowPageType,
    val nickName: String,
    val userId: Long,
    val fansAmount: Int,
    val attentionAmount: Int
) {
    /** The arguments of [FollowListFragment] ("userId" as a string, as the space pages are handed it). */
    fun toArguments(): Bundle = Bundle().apply {
        putString("userId", userId.toString())
        putInt("type", type.value)
        putString("nickName", nickName)
    }
}
