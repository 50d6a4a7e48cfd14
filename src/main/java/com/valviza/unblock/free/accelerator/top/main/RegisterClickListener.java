/*
 * A click handler that starts the sign-up screen only when it was built with kind 4; clicks on a
 * handler of any other kind do nothing.
 */
package com.valviza.unblock.free.accelerator.top.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.user.SignUpActivity;

/** The register button (kind 4): opens the sign-up form for LoginActivity's REGISTER_REQUEST (13001). */
public class RegisterClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public RegisterClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 4) {
            // Because the screen is started for a result, its answer comes back to the given
            // activity's onActivityResult under request code 13001.
            activity.startActivityForResult(new Intent(activity, SignUpActivity.class), 13001);
        }
    }
}
