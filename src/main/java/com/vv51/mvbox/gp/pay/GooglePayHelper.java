package com.vv51.mvbox.gp.pay;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import java.math.BigDecimal;

/** Buys one of the server's Google Play items (its id, count and price) for the screen. */
public interface GooglePayHelper {

    void pay(Activity activity, String payItemId, long prodCount, BigDecimal price);

    /** Ties the helper to the screen's lifecycle: it lets go of the screen when it is destroyed. */
    void bindLifecycle(Lifecycle lifecycle);
}
