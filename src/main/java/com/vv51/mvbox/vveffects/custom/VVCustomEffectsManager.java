package com.vv51.mvbox.vveffects.custom;

/**
 * The custom (SenseTime) effects loaded onto a frame processor. The effects engine is a
 * stand-in here that loads none, so releasing has nothing to free.
 */
public class VVCustomEffectsManager {

    public void release() {
    }
}
