/*
 * Shows a Weex page by building a WeexBottomFragment from the config's top margin, url and
 * parameter and passing it to WebViewHelper.dealWebViewDialogFragment with the name string
 * "WeexBottomFragment_"; childShow always returns true.
 */
package com.vv51.mvbox.selfview.webview.openshower;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;

import weex.WeexBottomFragment;

public class WeexBottomOpenShower extends BaseOpenShower {
    @Override
    protected boolean childShow(BaseFragmentActivity fragmentActivity, OpenShowerConfig config) {
        WeexBottomFragment weexBottomFragment = WeexBottomFragment.newInstance(config.mMarginTopHeight, config.url, config.parameter);
        WebViewHelper.dealWebViewDialogFragment(fragmentActivity, "WeexBottomFragment_", weexBottomFragment, weexBottomFragment);
        return true;
    }

    @Override
    public int viewShowType() {
        return 2;
    }

    @Override
    public int windowType() {
        // Returns 2, whereas WeexSmallOpenShower returns 0; viewShowType is 2 in both.
        return 2;
    }
}
