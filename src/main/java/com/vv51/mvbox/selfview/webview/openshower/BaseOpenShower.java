/*
 * Template for the showers: show refuses a null or finishing activity and returns false. When the
 * config asks for present navigation, it records the URL with WebViewPage before delegating to
 * childShow.
 */
package com.vv51.mvbox.selfview.webview.openshower;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage;

public abstract class BaseOpenShower implements IShower {

    @Override
    public boolean show(BaseFragmentActivity activity, OpenShowerConfig config) {
        if (activity != null && !activity.isFinishing()) {
            if (config.mIsOpenPresent) {
                WebViewPage.getInstance().addPresentUrl(config.url);
            }
            return childShow(activity, config);
        }
        return false;
    }

    protected abstract boolean childShow(BaseFragmentActivity activity, OpenShowerConfig config);
}
