package pk;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.HomeActivity;

/** Opens a page of the home tab of the main screen from wherever the user is. */
public final class HomeTabNavigator {

    private HomeTabNavigator() {
    }

    public static void openKRoomTab() {
        openHomePage(HomeActivity.PageType2.getRoomSquareType());
    }

    public static void openChatRoomTab() {
        openHomePage(HomeActivity.PageType2.getChatType());
    }

    static void openHomePage(int pageType) {
        BaseFragmentActivity current = VVApplication.getApplicationLike().getCurrentActivity();
        if (current != null) {
            MainActivity.openHomeTab(current, pageType, false);
        }
    }
}
