/*
 * Keeps one shared instance that says whether a given activity shows the floating player, by
 * checking whether it is in a set.
 */
package com.vv51.mvbox;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The pages that show the floating music player.
 */
public final class FloatingPlayerManager {

    private static final FloatingPlayerManager INSTANCE = new FloatingPlayerManager();

    /**
     * Backed by a WeakHashMap, so being in the set never keeps an activity alive.
     */
    private final Set<Activity> showing = Collections.newSetFromMap(new WeakHashMap<>());

    private FloatingPlayerManager() {
    }

    public static FloatingPlayerManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing(Activity activity) {
        return showing.contains(activity);
    }
}
