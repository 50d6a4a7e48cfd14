package menuconvert;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;
import com.vv51.mvbox.repository.entities.UserExtConfigRsp;

import leftmenuitem.HomeLeftMenuItem;

/** Makes a channel's item of the left menu's "more" panel, given the user's extended config. */
public interface MoreViewItemConvert {

    HomeLeftMenuItem convertMoreViewItem(HomeLeftMenuMoreChannelEntry entry, UserExtConfigRsp userExtConfigRsp);
}
