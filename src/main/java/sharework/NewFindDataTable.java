package sharework;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;

/** The presenter of ShareWorkAndAlbumActivity: the group to share into and where the screen was opened from. */
public interface NewFindDataTable extends PageLoader {

    void setFromType(int fromType);

    void setObjectId(long groupId);

    void setSpaceUser(SpaceUser spaceUser);

    boolean isNetAvailable();

    void release();
}
