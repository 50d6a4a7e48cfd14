/*
 * Turns a tap on the sign-in button into a login call on the activity's view model, passing the
 * two text fields' contents read through the activity's binding.
 */
package com.valviza.unblock.free.accelerator.top.about;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.valviza.unblock.free.accelerator.top.vip.VipLoginActivity;
import com.valviza.unblock.free.accelerator.top.vip.VipLoginViewModel;

/** The VIP login's sign-in button (kind 7): signs in with the user id and password typed. */
public class SignInClickListener implements View.OnClickListener {

    private final VipLoginActivity activity;
    private final int kind;

    public SignInClickListener(VipLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any other kind leaves the tap without effect.
        if (kind == 7) {
            // ViewModelProvider(activity) hands back the view model kept for this activity, so
            // each tap reaches the same instance. The fields are read at tap time, so empty fields
            // send empty strings.
            new ViewModelProvider(activity).get(VipLoginViewModel.class).login(
                    activity.binding.etVipLoginUsername.getText().toString(),
                    activity.binding.etVipLoginPassword.getText().toString());
        }
    }
}
