/*
 * A static shortcut that fetches a provider from the application's ServiceFactory, giving null
 * when the key was never registered.
 */
package com.vv51.mvbox.service;

import androidx.annotation.Keep;

import com.vv51.mvbox.VVApplication;

@Keep
public class VvServiceProviderFactory {

    private VvServiceProviderFactory()
    {
    }

    @Keep
    public static <T extends ServiceLifecycle2> T get(Class<T> clz)
    {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(clz);
    }
}
