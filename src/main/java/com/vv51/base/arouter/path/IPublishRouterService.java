package com.vv51.base.arouter.path;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The photo feed's publish service, found through ARouter ("/publish/router_service"). */
public interface IPublishRouterService extends IProvider {

    /** Whether a post is being published now. */
    boolean isPublishing();
}
