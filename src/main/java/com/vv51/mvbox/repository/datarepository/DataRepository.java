/*
 * Base class for repositories. It stores the context and service factory given through the
 * lifecycle setters and exposes them to subclasses. Subclasses must implement create and destroy,
 * and save does nothing unless overridden.
 */
package com.vv51.mvbox.repository.datarepository;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;

import logging.Logger;

public abstract class DataRepository implements ServiceLifecycle, ServiceLifecycle2
{
    protected final Logger _log = Logger.getLogger(getClass());
    private Context mContext;
    private ServiceFactory mServiceFactory;

    /**
     * Protected, so only subclasses can read the injected values. Each getter returns null until
     * its setter has been called.
     */
    protected Context getContext() {
        return mContext;
    }

    protected ServiceFactory getServiceFactory() {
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
     * Empty by default, so subclasses with nothing to persist need not override it.
     */
    @Override
    public void onSave() {

    }
}
