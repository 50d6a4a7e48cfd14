package com.vv51.mvbox.weex;

import com.taobao.weex.adapter.IWXJSExceptionAdapter;

/** The app's adapter that hears the pages' JS exceptions, handed to the Weex engine at start (VVApplication.initWeex). */
public class WeexJSExceptionAdapter implements IWXJSExceptionAdapter {
}
