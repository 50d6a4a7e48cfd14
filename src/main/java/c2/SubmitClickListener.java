package c2;

import android.view.View;

import com.valviza.unblock.free.accelerator.top.user.LoginCompoundActivity;

/** The form's submit button (kind 5): hands the form to the screen's submit. */
public class SubmitClickListener implements View.OnClickListener {

    private final LoginCompoundActivity activity;
    private final int kind;

    public SubmitClickListener(LoginCompoundActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 5) {
            activity.submit();
        }
    }
}
