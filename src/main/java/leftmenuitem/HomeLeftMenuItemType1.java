package leftmenuitem;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;

/** A one-cell item of the "more" panel: a channel's icon and name. */
public class HomeLeftMenuItemType1 extends HomeLeftMenuItem {

    public HomeLeftMenuItemType1() {
    }

    public HomeLeftMenuItemType1(HomeLeftMenuMoreChannelEntry entry) {
        super(entry);
    }
}
