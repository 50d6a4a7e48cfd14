package com.vv51.mvbox.util;

/** Told when the user asks to load again from an error, empty or no-network page. */
public interface RetryListener {
    void onRetry();
}
