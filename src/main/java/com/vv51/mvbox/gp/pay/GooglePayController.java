package com.vv51.mvbox.gp.pay;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ToastUtil2;

import java.math.BigDecimal;

import logging.Logger;

/**
 * The Google Play purchase flow. Google Play Billing is not in the build (as GooglePayProvider):
 * no purchase starts, the item stays unpaid and the user is told so.
 */
public class GooglePayController implements GooglePayHelper {

    private static final Logger log = Logger.getLogger(GooglePayController.class);

    private GooglePayContext payContext;

    public GooglePayController(GooglePayContext payContext) {
        this.payContext = payContext;
    }

    @Override
    public void pay(Activity activity, String payItemId, long prodCount, BigDecimal price) {
        log.info("pay " + payItemId + " x" + prodCount + " " + price + ": no Google Play Billing, unpaid");
        ToastUtil2.showToast(R.string.google_pay_unavailable);
    }

    @Override
    public void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                payContext = null;
            }
        });
    }
}
