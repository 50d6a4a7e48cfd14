package usercenter

import adapter.DeviceAdapter
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import com.valviza.unblock.free.accelerator.top.user.account.AccountActivity

/**
 * The account page's accountState observer: the account (a UserBean) is shown again and the device
 * grid redrawn. Guess: nothing in the tree posts a state yet.
 */
class AccountStateUpdater(private val activity: AccountActivity, private val adapter: DeviceAdapter) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        if (state is UserBean) {
            UserInfoUpdater(activity).invoke(state)
        }
        adapter.notifyDataSetChanged()
    }
}
