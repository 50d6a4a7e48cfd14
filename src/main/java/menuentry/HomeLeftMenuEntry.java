package menuentry;

import com.vv51.mvbox.homeleftmenu.HomeLeftMenu;
import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;

/**
 * One row of the home left menu: the channel's name and icon (a drawable id, or an address when
 * the server names one) and the menu constant it stands for, with its channel id.
 */
public class HomeLeftMenuEntry {

    private final String name;
    private final int iconResId;
    private final String iconUrl;
    private final HomeLeftMenu menu;

    public HomeLeftMenuEntry(HomeLeftMenuMoreChannelEntry entry) {
        this.name = entry.getName();
        this.iconResId = entry.getResId();
        this.iconUrl = entry.getResIdStr();
        this.menu = entry.getChannelMenu();
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public HomeLeftMenu getMenu() {
        return menu;
    }

    public int getChannelId() {
        return menu.getRealChannelId();
    }
}
