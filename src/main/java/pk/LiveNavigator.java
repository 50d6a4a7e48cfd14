/*
 * A single shared instance that passes the live square's page type to HomeTabNavigator, which does
 * nothing when no activity is current.
 */
package pk;

import com.vv51.mvbox.home.HomeActivity;

/** Opens the live page of the home tab. */
public final class LiveNavigator {

    private static final LiveNavigator INSTANCE = new LiveNavigator();

    private LiveNavigator() {
    }

    public static LiveNavigator getInstance() {
        return INSTANCE;
    }

    public void openLiveTab() {
        HomeTabNavigator.openHomePage(HomeActivity.PageType2.getLiveSquareType());
    }
}
