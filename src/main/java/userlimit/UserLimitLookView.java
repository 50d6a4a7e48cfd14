package userlimit;

import com.vv51.mvbox.module.SpaceUser;

import java.util.List;

/** A limit-look list page as its presenter sees it (UserLimitLookActivity). */
public interface UserLimitLookView {

    /** The first page: true replaces the list. */
    void onUserListRefreshed(boolean hasUser, List<SpaceUser> data);

    /** A further page: false appends it. */
    void onUserListLoaded(boolean hasUser, List<SpaceUser> data);

    void onLoadFinished(boolean hasMore);

    void onUserRemoved(SpaceUser user);

    /** 1: the users I keep from looking at me (looked-not), 2: the users I don't look at (look-not). */
    int getType();
}
