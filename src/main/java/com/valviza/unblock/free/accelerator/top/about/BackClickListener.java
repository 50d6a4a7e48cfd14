/*
 * Finishes the given activity on a click only when the kind is 6; with any other kind the click is
 * ignored.
 */
package com.valviza.unblock.free.accelerator.top.about;

import android.app.Activity;
import android.view.View;

/** A screen's back button (kind 6): closes the screen. */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 6) {
            activity.finish();
        }
    }
}
