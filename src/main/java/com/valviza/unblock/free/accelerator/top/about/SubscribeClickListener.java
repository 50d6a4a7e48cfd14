package com.valviza.unblock.free.accelerator.top.about;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.subscribe.GoogleSubscribeActivity;

/**
 * The subscribe button (kind 6): opens the subscription page for request 13001 (its answer 13003
 * makes the account page ask for the user again).
 */
public class SubscribeClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public SubscribeClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 6) {
            activity.startActivityForResult(new Intent(activity, GoogleSubscribeActivity.class), 13001);
        }
    }
}
