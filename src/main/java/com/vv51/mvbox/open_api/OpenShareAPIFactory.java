/*
 * Each getShare call looks up the routed IShare service at /share/impl and lets it build the
 * BaseShare for the platform; the class itself is never instantiated.
 */
package com.vv51.mvbox.open_api;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.open_api.share.BaseShare;

import router.ServiceRouter;

public class OpenShareAPIFactory {

    private OpenShareAPIFactory() {

    }

    public static BaseShare getShare(OpenShareAPI openShareAPI, BaseFragmentActivity activity, OpenAPIType type) {
        IShare service = (IShare) ServiceRouter.getService("/share/impl");
        return service.getShare(openShareAPI, activity, type);
    }
}
