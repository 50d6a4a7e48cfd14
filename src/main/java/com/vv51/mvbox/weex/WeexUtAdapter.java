package com.vv51.mvbox.weex;

import com.taobao.weex.adapter.IWXUserTrackAdapter;

/** The app's user-tracking (statistics) adapter, handed to the Weex engine at start (VVApplication.initWeex). */
public class WeexUtAdapter implements IWXUserTrackAdapter {
}
