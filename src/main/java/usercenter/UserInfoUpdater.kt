package usercenter

import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import com.valviza.unblock.free.accelerator.top.user.account.AccountActivity

/** The account page's observer of the signed-in user (InitMainHttp.userInfo): a new user is shown. */
class UserInfoUpdater(private val activity: AccountActivity) : (UserBean?) -> Unit {
    override fun invoke(user: UserBean?) {
        if (user == null) {
            return
        }
        activity.user = user
        activity.updateUserInfo()
        activity.updateVipState()
        activity.updateSubscribeTitle()
    }
}
