package com.vv51.mvbox.service;

/**
 * A service that looks up the other services through the factory it is handed.
 */
public interface ServiceLifecycle extends ServiceLifecycle2 {
    void setServiceFactory(ServiceFactory serviceFactory);
}
