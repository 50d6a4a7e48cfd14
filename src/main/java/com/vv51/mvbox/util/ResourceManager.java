package com.vv51.mvbox.util;

import java.util.HashMap;
import java.util.Map;

/** Resources the record screen loaded, by name; released with the record screen. */
public final class ResourceManager {

    private static final ResourceManager INSTANCE = new ResourceManager();

    private final Map<String, Object> resources = new HashMap<>();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void release() {
        resources.clear();
    }
}
