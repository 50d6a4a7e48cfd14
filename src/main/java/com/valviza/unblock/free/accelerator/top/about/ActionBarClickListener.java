package com.valviza.unblock.free.accelerator.top.about;

import android.app.Activity;
import android.view.View;

/** The action bar's clicks; kind 4 is the back button, which closes the screen. */
public class ActionBarClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public ActionBarClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 4) {
            activity.finish();
        }
    }
}
