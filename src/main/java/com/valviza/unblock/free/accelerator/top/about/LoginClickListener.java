package com.valviza.unblock.free.accelerator.top.about;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.user.LoginActivity;

/**
 * The subscription drawer's sign-in controls: kind 2 (the sign-in row) and kind 4 (its sign-in
 * text) open the accelerator's sign-in form, which starts the app again once signed in.
 */
public final class LoginClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int kind;

    public LoginClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2 || kind == 4) {
            fragment.startActivity(new Intent(fragment.requireContext(), LoginActivity.class));
        }
    }
}
