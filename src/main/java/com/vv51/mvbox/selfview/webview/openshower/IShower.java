package com.vv51.mvbox.selfview.webview.openshower;

import com.vv51.mvbox.BaseFragmentActivity;

/** Opens a web page (H5 or Weex) in one kind of window; the show and window types name that kind. */
public interface IShower {

    boolean show(BaseFragmentActivity activity, OpenShowerConfig config);

    int viewShowType();

    int windowType();
}
