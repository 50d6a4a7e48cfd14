/*
 * Re-evaluates the login form's submit button after every edit of the username field by calling
 * the activity's companion updateSubmitButton; the before and during change callbacks stay empty.
 */
package kd;

import android.text.Editable;
import android.text.TextWatcher;

import com.valviza.unblock.free.accelerator.top.user.LoginCompoundActivity;

/** Each change of the form's username updates the submit button. */
public class UsernameTextWatcher implements TextWatcher {

    private final LoginCompoundActivity activity;

    public UsernameTextWatcher(LoginCompoundActivity activity) {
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
        // Runs once per edit, after the text has changed, so the button update sees the field's
        // new content.
        LoginCompoundActivity.Companion.updateSubmitButton(activity);
    }
}
