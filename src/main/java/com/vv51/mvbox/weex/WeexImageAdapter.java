package com.vv51.mvbox.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/** The app's image loader adapter, handed to the Weex engine at start (VVApplication.initWeex). */
public class WeexImageAdapter implements IWXImgLoaderAdapter {
}
