package com.vv51.mvbox.vvbase.mobileVerification;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher of the phone dialog's fields that only needs to hear of the changed text. */
public abstract class ValidatePhoneTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    protected abstract void textChanged(CharSequence s, int start, int before, int count);
}
