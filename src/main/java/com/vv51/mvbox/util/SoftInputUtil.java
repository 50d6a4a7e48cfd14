package com.vv51.mvbox.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import appcontext.AppContextProvider;

/** Whether the soft keyboard is up (an editor is taking text from it). */
public final class SoftInputUtil {

    private SoftInputUtil() {
    }

    public static boolean isSoftInputOpen() {
        InputMethodManager imm = (InputMethodManager) AppContextProvider.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isAcceptingText();
    }
}
