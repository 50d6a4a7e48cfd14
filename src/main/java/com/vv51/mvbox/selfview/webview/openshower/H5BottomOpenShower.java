package com.vv51.mvbox.selfview.webview.openshower;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dialog.BottomWebViewDialogFragment;
import com.vv51.mvbox.selfview.webview.WebViewHelper;

/** An H5 page in a dialog at the bottom of the screen, as WebViewHelper.openWebViewDialog shows show type 2. */
public class H5BottomOpenShower extends BaseOpenShower {
    @Override
    protected boolean childShow(BaseFragmentActivity activity, OpenShowerConfig config) {
        BottomWebViewDialogFragment dialogFragment = BottomWebViewDialogFragment.newInstance(config);
        WebViewHelper.dealWebViewDialogFragment(activity, "BottomWebViewDialog_", dialogFragment, dialogFragment);
        return true;
    }

    @Override
    public int viewShowType() {
        return 1;
    }

    @Override
    public int windowType() {
        return 2;
    }
}
