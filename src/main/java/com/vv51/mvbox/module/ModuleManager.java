package com.vv51.mvbox.module;

/**
 * The app's modules' shared state: set up when the services are created, told the logged-in
 * user's id on login.
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private boolean initialized;
    private String userId;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getUserId() {
        return userId;
    }
}
