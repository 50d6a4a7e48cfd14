package com.vv51.mvbox.service;

/** A service provider of the service factory that needs the factory itself handed to it. */
public interface ServiceComponent extends ServiceLifecycle {
}
