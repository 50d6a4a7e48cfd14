/*
 * Opens config.url, with config.parameter, as a WeexFragment and hands it to WebViewHelper under
 * the "WeexFullDialogFragment_" tag prefix. Its type pair (2, 1) is the factory key TYPE_BIG_WEEX,
 * and childShow always reports success.
 */
package com.vv51.mvbox.selfview.webview.openshower;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;

import weex.WeexFragment;

public class WeexBigOpenShower extends BaseOpenShower {
    @Override
    protected boolean childShow(BaseFragmentActivity activity, OpenShowerConfig config) {
        WeexFragment fullDialogFragment = WeexFragment.newInstance(config.url, config.parameter, false);
        WebViewHelper.dealWebViewDialogFragment(activity, "WeexFullDialogFragment_", fullDialogFragment, fullDialogFragment);
        return true;
    }

    @Override
    public int viewShowType() {
        return 2;
    }

    @Override
    public int windowType() {
        return 1;
    }
}
