/*
 * Shows a Weex page by building a WeexDialogFragment from the config's url and parameter, with
 * false as its third argument, and passing it to WebViewHelper.dealWebViewDialogFragment with the
 * name string "WeexDialogFragment_"; childShow always returns true.
 */
package com.vv51.mvbox.selfview.webview.openshower;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;

import weex.WeexDialogFragment;

public class WeexSmallOpenShower extends BaseOpenShower {
    @Override
    protected boolean childShow(BaseFragmentActivity fragmentActivity, OpenShowerConfig config) {
        // Unlike WeexBottomOpenShower, no top margin from the config is used here.
        WeexDialogFragment weexDialogFragment = WeexDialogFragment.newInstance(config.url, config.parameter, false);
        WebViewHelper.dealWebViewDialogFragment(fragmentActivity, "WeexDialogFragment_", weexDialogFragment, weexDialogFragment);
        return true;
    }

    @Override
    public int viewShowType() {
        return 2;
    }

    @Override
    public int windowType() {
        return 0;
    }
}
