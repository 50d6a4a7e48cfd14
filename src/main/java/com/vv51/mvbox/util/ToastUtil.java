package com.vv51.mvbox.util;

import android.content.Context;

import com.vv51.mvbox.repository.entities.http.Rsp;

/**
 * The toasts of ToastUtil2, under the name part of the program uses.
 */
public class ToastUtil extends ToastUtil2 {

    public static void show(Context context, String text) {
        show(context, text, android.widget.Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(String text) {
        show(text);
    }

    public static void showWithType(Context context, String text, int duration) {
        show(context, text, duration);
    }

    /** A failed response's message for the user (its retMsg when it has no toast text). */
    public static void showRspError(Rsp rsp) {
        show(android.text.TextUtils.isEmpty(rsp.getToatMsg()) ? rsp.getRetMsg() : rsp.getToatMsg());
    }
}
