package leftmenuitem;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;

/** An item of the "more" panel of kind 3 (the panel gives it a whole row). */
public class HomeLeftMenuItemType3 extends HomeLeftMenuItem {

    public HomeLeftMenuItemType3() {
    }

    public HomeLeftMenuItemType3(HomeLeftMenuMoreChannelEntry entry) {
        super(entry);
    }
}
