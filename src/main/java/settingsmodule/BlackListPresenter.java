package settingsmodule;

import com.vv51.mvbox.module.SpaceUser;

/** The black list: loads it and takes a user off it. */
public interface BlackListPresenter {

    /** refresh: a pull to refresh (no loading view). */
    void loadBlackList(boolean refresh);

    void removeUser(SpaceUser user);
}
