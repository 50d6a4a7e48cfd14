/*
 * Base class for data sources. It stores the injected context and service factory and requires
 * subclasses to implement create and destroy. Unlike the repository base, its getters are public,
 * so helper objects working for a source can reach both values.
 */
package com.vv51.mvbox.repository.datasource;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;

import logging.Logger;

public abstract class DataSource implements ServiceLifecycle, ServiceLifecycle2
{
    protected final Logger log = Logger.getLogger(getClass());
    private Context mContext;
    private ServiceFactory mServiceFactory;

    /**
     * Public because request helpers outside the subclass read the context through the source, and
     * it stays null until setContext runs.
     */
    public Context getContext() {
        return mContext;
    }

    public ServiceFactory getServiceFactory() {
        return mServiceFactory;
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.mServiceFactory = serviceFactory;
    }

    @Override
    public abstract void onCreate();

    @Override
    public abstract void onDestory();

    /**
     * No-op unless a subclass has state to persist.
     */
    @Override
    public void onSave() {

    }
}
