/*
 * Provider interface for initializing a tracking component, switching tracking on or off, and
 * querying both states.
 */
package com.vv51.mvbox.difference;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAppsFlyerService extends IProvider {

    void init();

    void setTrackingEnabled(boolean enable);

    boolean isTrackingEnabled();


    boolean isInitialized();
}
