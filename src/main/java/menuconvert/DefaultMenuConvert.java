package menuconvert;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;
import com.vv51.mvbox.repository.entities.UserExtConfigRsp;

import leftmenuitem.HomeLeftMenuItem;
import leftmenuitem.HomeLeftMenuItemType1;
import menuentry.HomeLeftMenuEntry;

/**
 * A channel shown as it is named: its row with its name and icon, its "more" panel item a single
 * cell. The user's config does not change it.
 */
public class DefaultMenuConvert implements MenuConvert, MoreViewItemConvert {

    @Override
    public HomeLeftMenuEntry convertMenuEntry(HomeLeftMenuMoreChannelEntry entry, UserExtConfigRsp userExtConfigRsp) {
        return new HomeLeftMenuEntry(entry);
    }

    @Override
    public HomeLeftMenuItem convertMoreViewItem(HomeLeftMenuMoreChannelEntry entry, UserExtConfigRsp userExtConfigRsp) {
        return new HomeLeftMenuItemType1(entry);
    }
}
