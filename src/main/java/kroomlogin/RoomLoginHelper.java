package kroomlogin;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ToastUtil;

/**
 * The K-room's tips about a user's login to the room. showLoginTip: a user entered the room
 * invisibly (a "mystery man"), so only the room owner and the user may open the user's card.
 */
public final class RoomLoginHelper {

    private RoomLoginHelper() {
    }

    public static void showLoginTip(BaseFragmentActivity activity) {
        ToastUtil.show(activity, activity.getString(R.string.k_room_invisible_login_tip));
    }
}
