package leftmenuitem;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;

/** An item of the "more" panel of kind 2 (one cell). */
public class HomeLeftMenuItemType2 extends HomeLeftMenuItem {

    public HomeLeftMenuItemType2() {
    }

    public HomeLeftMenuItemType2(HomeLeftMenuMoreChannelEntry entry) {
        super(entry);
    }
}
