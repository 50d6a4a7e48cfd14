package com.vv51.mvbox.util;

/** Told when the phone is shaken. */
public interface ShakeListener {

    void onShake();
}
