package leftmenuitem;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;

/** An item of the "more" panel of kind 4 (the panel gives it a whole row). */
public class HomeLeftMenuItemType4 extends HomeLeftMenuItem {

    public HomeLeftMenuItemType4() {
    }

    public HomeLeftMenuItemType4(HomeLeftMenuMoreChannelEntry entry) {
        super(entry);
    }
}
