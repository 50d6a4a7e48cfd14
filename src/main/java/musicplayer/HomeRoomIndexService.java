package musicplayer;

import android.content.Context;

import com.vv51.mvbox.home.mediacontrol.IHomeRoomProvider;

/**
 * The music home's tab state for the rooms page (ARouter "/businessMusicPlayer/HomeRoomIndex"):
 * HomeMusicActivity tells it the tab selected; the rooms tab is index 1 (there the page hides the
 * bottom player, and FloatWindowStateHolder hides the float while a room page is open).
 */
public class HomeRoomIndexService implements IHomeRoomProvider {

    static final int ROOM_TAB_INDEX = 1;

    private volatile int tabIndex;

    @Override
    public void init(Context context) {
    }

    @Override
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean isRoomOpen() {
        return tabIndex == ROOM_TAB_INDEX;
    }
}
