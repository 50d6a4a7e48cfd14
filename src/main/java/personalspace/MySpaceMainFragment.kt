package personalspace

import com.mirato.tg.personal.SpaceUser
import session.UserSession

/**
 * The signed-in user's own space page (route `/personal/myspace_main_fragment`; [com.mirato.tg.personal.MySpaceActivity]
 * hosts it while someone is signed in): [PersonalMainFragment] for the session's user, whose header starts from what the
 * session knows of the user and keeps it when the load fails.
 */
class MySpaceMainFragment : PersonalMainFragment() {

    override fun spaceUserId(): Long = UserSession.getUserId()

    override fun initialUser(): SpaceUser {
        val info = UserSession.getUserInfo() ?: return SpaceUser(userId = spaceUserId())
        return SpaceUser(
            userId = info.userId,
            nickName = info.nickName,
            description = info.description ?: "",
            photo1 = info.photo1 ?: "",
            userIDExt = info.userIDExt,
        )
    }

    override fun failedUser(): SpaceUser = initialUser()
}
