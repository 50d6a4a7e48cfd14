package com.vv51.mvbox.svideo.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The timeline icon (thumbnail) generator shared by the short-video editing pages and timeline
 * views: it lives while at least one owner is registered, and holds the icon pool attached last
 * and the clip views whose icons it fills.
 */
public class SVideoIconGenerator {

    private static SVideoIconGenerator instance;
    private static final Map<String, AssetLoadCallback> owners = new LinkedHashMap<>();

    private IconHelper iconHelper;
    private final List<ClipViewHelper> helpers = new ArrayList<>();

    /** A clip view that shows generated icons. */
    public interface ClipViewHelper {
    }

    public static synchronized SVideoIconGenerator getInstance() {
        return instance;
    }

    public static synchronized void register(AssetLoadCallback owner) {
        owners.put(owner.getIconGeneratorKey(), owner);
        if (instance == null) {
            instance = new SVideoIconGenerator();
        }
    }

    public static synchronized void unregister(AssetLoadCallback owner) {
        owners.remove(owner.getIconGeneratorKey());
        if (owners.isEmpty()) {
            instance = null;
        }
    }

    public static void attach(AssetLoadCallback owner) {
        register(owner);
    }

    public static void detach(AssetLoadCallback owner) {
        unregister(owner);
    }

    public static void attachActivity(AssetLoadCallback owner) {
        register(owner);
    }

    public static void detachActivity(AssetLoadCallback owner) {
        unregister(owner);
    }

    public void setIconHelper(IconHelper iconHelper) {
        this.iconHelper = iconHelper;
    }

    public void attachIconImagePool(IconHelper iconHelper) {
        setIconHelper(iconHelper);
    }

    public void attachIconPool(IconHelper iconHelper) {
        setIconHelper(iconHelper);
    }

    public void attachPool(IconHelper iconHelper) {
        setIconHelper(iconHelper);
    }

    public IconHelper getIconHelper() {
        return iconHelper;
    }

    public void clearHelpers() {
        helpers.clear();
    }

    public void addHelper(ClipViewHelper helper) {
        helpers.add(helper);
    }
}
