package com.mirato.tg.publish.pages.mainpage;

import android.content.Context;

import com.vv51.base.arouter.path.IPublishRouterService;

/** The publish service of ARouter's "/publish/router_service" (registered by the publish route tables). */
public class PublishRouterServiceProvider implements IPublishRouterService {

    @Override
    public void init(Context context) {
    }

    /** PublishCenter keeps no publish flow running (none is kept across starts), so none is publishing. */
    @Override
    public boolean isPublishing() {
        return false;
    }
}
