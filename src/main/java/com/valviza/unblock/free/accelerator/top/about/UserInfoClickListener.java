package com.valviza.unblock.free.accelerator.top.about;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.user.account.AccountActivity;

/** The subscription drawer's user row (kind 2): opens the account page, as the drawer's personal-data entry does. */
public final class UserInfoClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int kind;

    public UserInfoClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            fragment.startActivity(new Intent(fragment.requireContext(), AccountActivity.class));
        }
    }
}
