package menuconvert;

import com.vv51.mvbox.homeleftmenu.entity.HomeLeftMenuMoreChannelEntry;
import com.vv51.mvbox.repository.entities.UserExtConfigRsp;

import menuentry.HomeLeftMenuEntry;

/** Makes a channel's row of the home left menu, given the user's extended config. */
public interface MenuConvert {

    HomeLeftMenuEntry convertMenuEntry(HomeLeftMenuMoreChannelEntry entry, UserExtConfigRsp userExtConfigRsp);
}
