/*
 * Service contract that returns data-source instances by class and follows the create, save and
 * destroy lifecycle, with a context supplied beforehand.
 */
package com.vv51.mvbox.repository;

import android.content.Context;

import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.service.ServiceLifecycle2;

/**
 * 数据中心服务
 */
public interface RepositoryService extends ServiceLifecycle2
{


    <T extends DataSource> T getDataSource(Class<T> cls);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);
}
