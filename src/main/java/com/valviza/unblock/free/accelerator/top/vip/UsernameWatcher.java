/*
 * A TextWatcher for the VIP login's username field that calls VipLoginActivity.updateButtonState
 * after each edit, so the sign-in button follows the current text.
 */
package com.valviza.unblock.free.accelerator.top.vip;

import android.text.Editable;
import android.text.TextWatcher;

/** Each change of the VIP login's username updates the sign-in button. */
public class UsernameWatcher implements TextWatcher {

    private final VipLoginActivity activity;

    public UsernameWatcher(VipLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after the change, so the field already holds the new text when the button
        // state is checked.
        VipLoginActivity.updateButtonState(activity);
    }
}
