package com.valviza.unblock.free.accelerator.top.about;

import android.view.View;

import com.valviza.unblock.free.accelerator.top.vip.VipLoginActivity;

/** The VIP login's clear button next to the user id (kind 7): empties the user id. */
public class ClearClickListener implements View.OnClickListener {

    private final VipLoginActivity activity;
    private final int kind;

    public ClearClickListener(VipLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 7) {
            activity.binding.etVipLoginUsername.setText("");
        }
    }
}
