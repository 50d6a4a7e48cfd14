/*
 * Finishes the given activity on a click, but only when the listener was created with kind 3; any
 * other kind makes the click do nothing.
 */
package com.valviza.unblock.free.accelerator.top.about;

import android.app.Activity;
import android.view.View;

/** A screen's action-bar back button (kind 3): closes the screen. */
public class ActivityClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            activity.finish();
        }
    }
}
