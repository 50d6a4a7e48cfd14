/*
 * Keeps a fixed registry of two HTTP data sources, created in the constructor, and forwards each
 * lifecycle call to every source in registration order. Callers look a source up by its exact
 * class. Call setContext and setServiceFactory before onCreate, because onCreate copies the stored
 * context and factory into each source before creating it. setServiceFactory also pushes the
 * factory into each source straight away.
 */
package com.vv51.mvbox.repository;

import android.content.Context;

import androidx.core.util.Pair;

import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.newhttp.NewDataSourceHttpApi;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class RepositoryServiceImplement implements RepositoryService, ServiceLifecycle{
    private Context mContext;
    private ServiceFactory mServiceFactory;
    private Logger log = Logger.getLogger(getClass());
    /**
     * Pairs each registered class with its single instance. List order is the order in which the
     * sources are created, saved and destroyed.
     */
    private final List<Pair<Class<? extends DataSource>, DataSource>> m_lstDataSource = new ArrayList<>();

    public RepositoryServiceImplement() {
        m_lstDataSource.add(new Pair<Class<? extends DataSource>, DataSource>(DataSourceHttpApi.class, new DataSourceHttpApi()));
        m_lstDataSource.add(new Pair<Class<? extends DataSource>, DataSource>(NewDataSourceHttpApi.class, new NewDataSourceHttpApi()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends DataSource> T getDataSource(Class<T> cls) {
        for (Pair<Class<? extends DataSource>, DataSource> pair : m_lstDataSource) {
            // This is an identity comparison, so only the exact registered class matches. A
            // subclass or superclass of a registered source finds nothing.
            if (pair.first == cls)
                return (T) pair.second;
        }
        // Null when no source was registered under the requested class.
        return null;
    }

    @Override
    public void onCreate() {
        for (Pair<Class<? extends DataSource>, DataSource> pair : m_lstDataSource) {
            DataSource repository = pair.second;

            // The context passed here is whatever setContext stored, or null if setContext has not
            // been called yet.
            repository.setContext(mContext);
            repository.setServiceFactory(mServiceFactory);
            repository.onCreate();
        }
    }

    @Override
    public void onDestory() {
        for (Pair<Class<? extends DataSource>, DataSource> pair : m_lstDataSource) {
            if (pair != null && pair.second != null) {
                pair.second.onDestory();
            }
        }
    }

    @Override
    public void onSave() {
        log.info("onSave");
        for (Pair<Class<? extends DataSource>, DataSource> pair : m_lstDataSource) {
            if (pair != null && pair.second != null) {
                pair.second.onSave();
            }
        }
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;

        // The factory is applied to each source at once, so sources hold it even before onCreate
        // runs.
        for (Pair<Class<? extends DataSource>, DataSource> pair : m_lstDataSource) {
            DataSource repository = pair.second;

            repository.setServiceFactory(mServiceFactory);
        }
    }
}
