package com.vv51.mvbox.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;

/** The app's HTTP adapter the engine fetches pages and resources with, handed to the Weex engine at start (VVApplication.initWeex). */
public class WeexHttpAdapter implements IWXHttpAdapter {
}
