package com.vv51.mvbox.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard for a view. A null view or context is left alone. */
public class KeyboardUtil {

    /** Focuses the view and opens the keyboard on it. */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            showKeyboard(view.getContext(), view);
        }
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    /** Closes the keyboard of the view's window. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboard(view.getContext(), view);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
