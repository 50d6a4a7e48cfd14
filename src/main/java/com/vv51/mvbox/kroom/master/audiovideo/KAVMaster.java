/*
 * Holds the shared AVTools instance, fetched only in setContext, so getAVTools returns null before
 * that call. The service factory and context are stored, and the lifecycle hooks do nothing.
 */
package com.vv51.mvbox.kroom.master.audiovideo;

import android.content.Context;

import com.vv51.kroomav.vvav.AVTools;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;

public class KAVMaster implements ServiceLifecycle2, ServiceLifecycle {

    private AVTools m_avTools = null;
    private Context mContext;

    private ServiceFactory mServiceFactory;

    public AVTools getAVTools() {
        return m_avTools;
    }

    @Override
    public void setContext(Context context) {
        this.mContext  = context;
        // Takes the AVTools singleton instead of building one, so every holder shares the same
        // tools.
        m_avTools = AVTools.getInstance();
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.mServiceFactory = serviceFactory;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onSave() {

    }

    public void onServiceCreated() {

    }
}
