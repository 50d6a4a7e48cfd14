package click;

import android.view.View;

import com.valviza.unblock.free.accelerator.top.user.account.AccountActivity;

/** The account page's eye (kind 7): shows the password in plain text or masks it again. */
public class PasswordToggleClickListener implements View.OnClickListener {

    private final AccountActivity activity;
    private final int kind;

    public PasswordToggleClickListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 7) {
            activity.setPasswordVisible(!activity.getPasswordVisible());
            activity.updatePasswordDisplay();
        }
    }
}
