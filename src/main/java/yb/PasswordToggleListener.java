package yb;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.user.LoginCompoundActivity;

/** The password's eye (kind 3): hides or shows the password, kept in passwordHidden. */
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
        activity.setPasswordHidden(!activity.getPasswordHidden());
        activity.getBinding().etPwd.setTransformationMethod(activity.getPasswordHidden()
                ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        activity.getBinding().etPwd.setSelection(activity.getBinding().etPwd.length());
    }
}
