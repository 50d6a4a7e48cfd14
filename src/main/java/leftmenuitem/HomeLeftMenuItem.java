package leftmenuitem;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;

/**
 * An item of the left menu's "more" panel: the channel entry it shows. Its class is the kind of
 * cell (the panel gives some kinds a whole row).
 */
public abstract class HomeLeftMenuItem {

    private HomeLeftMenuMoreChannelEntry entry;

    protected HomeLeftMenuItem() {
    }

    protected HomeLeftMenuItem(HomeLeftMenuMoreChannelEntry entry) {
        this.entry = entry;
    }

    public HomeLeftMenuMoreChannelEntry getEntry() {
        return entry;
    }
}
