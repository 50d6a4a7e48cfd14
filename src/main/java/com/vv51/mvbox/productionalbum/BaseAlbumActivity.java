/*
 * Base for album screens. It reports no statistics page id, and subclasses call notifyNewPublish
 * to flag a new publish on the app's shared SpaceAlbumChangeMaster service.
 */
package com.vv51.mvbox.productionalbum;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.my.newspace.master.SpaceAlbumChangeMaster;

public class BaseAlbumActivity extends BaseSkinActivity {

    /**
     * @return 当前页面的统计id
     */
    @Override
    public String pageName() {
        return null;
    }

    protected void notifyNewPublish() {
        SpaceAlbumChangeMaster spaceAlbumChangeMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(SpaceAlbumChangeMaster.class);
        spaceAlbumChangeMaster.setNewPublish();
    }
}
