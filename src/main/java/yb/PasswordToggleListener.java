/*
 * Toggles the sign-in form's password visibility for kind 3, and any other kind returns at once.
 * It flips the activity's flag, then reads the new value back to pick both the text transformation
 * and the eye icon, and moves the cursor to the end.
 */
package yb;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.user.LoginCompoundActivity;

/**
 * The password's eye (kind 3): shows or hides the password. passwordHidden is true while the
 * password is shown, with the closed eye (as ChangeUserInfoActivity sets it).
 */
public class PasswordToggleListener implements View.OnClickListener {

    private final LoginCompoundActivity activity;
    private final int kind;

    public PasswordToggleListener(LoginCompoundActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 3) {
            return;
        }
        // The flag is flipped first, so the two branches below read the new value. True gives
        // plain text with the closed-eye icon.
        activity.setPasswordHidden(!activity.getPasswordHidden());
        activity.getBinding().etPwd.setTransformationMethod(activity.getPasswordHidden()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        activity.getBinding().ivLoginPwdClear.setImageResource(activity.getPasswordHidden()
                ? R.drawable.ui_homepage_icon_closeeyes_nor : R.drawable.ui_homepage_icon_openeyes_nor);
        // Puts the cursor after the last character once the transformation has changed.
        activity.getBinding().etPwd.setSelection(activity.getBinding().etPwd.length());
    }
}
