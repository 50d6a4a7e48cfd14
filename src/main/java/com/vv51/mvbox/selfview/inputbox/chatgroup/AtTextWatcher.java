package com.vv51.mvbox.selfview.inputbox.chatgroup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the group chat's input for a typed "@": the listener then lets the user pick the member
 * to mention.
 */
public class AtTextWatcher implements TextWatcher {

    /** Told when the user types "@". */
    public interface AtListener {
        void onInputAt();
    }

    private AtListener mListener;
    private boolean mAtTyped;

    public AtTextWatcher(AtListener listener) {
        mListener = listener;
    }

    public void setListener(AtListener listener) {
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One character typed (not pasted, not deleted) and it is "@".
        mAtTyped = count == 1 && before == 0 && s.charAt(start) == '@';
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mAtTyped) {
            mAtTyped = false;
            if (mListener != null) {
                mListener.onInputAt();
            }
        }
    }
}
