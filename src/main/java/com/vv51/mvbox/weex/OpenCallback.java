package com.vv51.mvbox.weex;

/** Told once when a Weex page that was opened with it could not show its content. */
public interface OpenCallback {
    void onComplete();
}
