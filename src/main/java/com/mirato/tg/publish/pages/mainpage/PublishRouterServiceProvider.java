package com.mirato.tg.publish.pages.mainpage;

import android.content.Context;

import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishCenter;
import com.vv51.base.arouter.path.IPublishRouterService;

/** The publish service of ARouter's "/publish/router_service" (registered by the publish route tables). */
public class PublishRouterServiceProvider implements IPublishRouterService {

    @Override
    public void init(Context context) {
    }

    /** Whether one of PublishCenter's flows is being published. */
    @Override
    public boolean isPublishing() {
        return PublishCenter.isPublishing();
    }
}
