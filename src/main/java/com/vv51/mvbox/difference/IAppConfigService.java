package com.vv51.mvbox.difference;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's build settings that differ between the apps built from this code (route /app/appConfig). */
public interface IAppConfigService extends IProvider {

    String getAppName();
}
