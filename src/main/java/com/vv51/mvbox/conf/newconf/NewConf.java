/*
 * Service contract for loading remote configuration, reading its parsed beans by ConfType,
 * checking readiness, and deferring work until a successful load.
 */
package com.vv51.mvbox.conf.newconf;

import android.content.Context;

import com.vv51.mvbox.conf.newconf.bean.BaseConfBean;
import com.vv51.mvbox.service.ServiceLifecycle2;

public interface NewConf extends ServiceLifecycle2 {
    void loadConfig();

    void addWaitConfLoadedRun(Runnable runnable);

    String getConfData();

    <T extends BaseConfBean> T getConfBean(ConfType type);

    boolean hasConfBean(ConfType type);

    boolean isConfReady();

    boolean isLoadNative();

    boolean setConfData(String json);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void setContext(Context context);

    @Override
    void onSave();
}
