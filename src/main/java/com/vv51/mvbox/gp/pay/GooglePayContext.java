package com.vv51.mvbox.gp.pay;

import android.app.Activity;

/** The screen a Google Play purchase runs for (TestGooglePayActivity makes one for itself). */
public class GooglePayContext {

    private final Activity activity;

    public GooglePayContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
