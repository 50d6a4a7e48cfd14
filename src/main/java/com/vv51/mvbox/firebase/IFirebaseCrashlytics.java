package com.vv51.mvbox.firebase;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Crash reporting, found through ARouter (the flavour's provider table) and started once. */
public interface IFirebaseCrashlytics extends IProvider {
}
