package com.vv51.mvbox.vveffects.custom;

import android.content.Context;

/**
 * The custom (SenseTime) effects loaded onto a frame processor. The effects engine is a
 * stand-in here that loads none, so releasing has nothing to free.
 */
public class VVCustomEffectsManager {

    private final Context context;
    private long effectHandle;
    private String effectPath;

    public VVCustomEffectsManager(Context context) {
        this.context = context;
    }

    /** The effects engine's handle that the effects are loaded onto. */
    public void setEffectHandle(long effectHandle) {
        this.effectHandle = effectHandle;
    }

    /** Loads the effect package at the path onto the handle; the stand-in engine loads nothing. */
    public void loadEffect(String effectPath) {
        this.effectPath = effectPath;
    }

    public void release() {
        effectHandle = 0;
        effectPath = null;
    }
}
