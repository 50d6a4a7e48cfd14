/*
 * Opens the configured URL in a FloatWebViewDialog and hands the dialog to WebViewHelper with the
 * string "FloatWebViewDialog_". The show reports success as soon as the dialog is handed over, and
 * 1 serves as both the show type and the window type.
 */
package com.vv51.mvbox.selfview.webview.openshower;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dialog.FloatWebViewDialog;
import com.vv51.mvbox.selfview.webview.WebViewHelper;

/** An H5 page in a large floating dialog, as WebViewHelper.openWebViewDialog shows show type 1. */
public class H5BigOpenShower extends BaseOpenShower {
    @Override
    protected boolean childShow(BaseFragmentActivity activity, OpenShowerConfig config) {
        FloatWebViewDialog dialog = FloatWebViewDialog.newInstance(config.url);
        WebViewHelper.dealWebViewDialogFragment(activity, "FloatWebViewDialog_", dialog, dialog);
        return true;
    }

    @Override
    public int viewShowType() {
        return 1;
    }

    @Override
    public int windowType() {
        return 1;
    }
}
