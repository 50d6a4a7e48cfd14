package personalspace

import session.UserSession

/**
 * The signed-in user's own space page (route `/personal/myspace_main_fragment`; [com.mirato.tg.personal.MySpaceActivity]
 * hosts it while someone is signed in): [PersonalMainFragment] for the session's user.
 */
class MySpaceMainFragment : PersonalMainFragment() {

    override fun spaceUserId(): Long = UserSession.getUserId()
}
