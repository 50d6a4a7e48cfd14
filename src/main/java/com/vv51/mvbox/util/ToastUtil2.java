/*
 * Every entry point ends in show(Context, String, int). Resource ids are turned into strings
 * first, and calls without a context use the context from AppContextProvider. The toast is then
 * made on the main thread: directly when the caller is already there, otherwise posted through a
 * handler on the main looper. The names after showResponseError only forward their arguments, so a
 * change in behaviour belongs in the three-argument show.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vv51.mvbox.repository.entities.http.Rsp;

import appcontext.AppContextProvider;

/**
 * Shows toasts from any thread: a text or a string resource, short unless a duration is given
 * (Toast.LENGTH_SHORT = 0, Toast.LENGTH_LONG = 1). Empty texts are not shown.
 */
public class ToastUtil2 {

    /**
     * Bound to the main looper, so a Runnable posted here runs on the UI thread whichever thread
     * posted it.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void show(Context context, String text, int duration) {
        // The empty-text check comes before any context lookup, so a null or empty text returns at
        // once even when no context exists.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The application context of the given context is used, so the toast does not hold on to a
        // caller's activity.
        Context appContext = context != null ? context.getApplicationContext() : AppContextProvider.getContext();
        if (appContext == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            // From any other thread the toast is built and shown later on the main thread;
            // appContext, text and duration are captured as they are now.
            sMainHandler.post(() -> Toast.makeText(appContext, text, duration).show());
        }
    }

    public static void show(Context context, int resId, int duration) {
        // The string is read from the caller's context when there is one; when both contexts are
        // null, nothing is shown.
        Context ctx = context != null ? context : AppContextProvider.getContext();
        if (ctx != null) {
            show(ctx, ctx.getString(resId), duration);
        }
    }

    public static void show(String text, int duration) {
        show(null, text, duration);
    }

    public static void show(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The string is read from AppContextProvider's context, then shown for the short duration.
        show(AppContextProvider.getContext().getString(resId));
    }

    /** A failed response's message for the user: its toast text, else its error text. */
    public static void showResponseError(Rsp rsp) {
        if (rsp == null) {
            return;
        }
        // The toast text wins when it is not empty. If both texts are empty, nothing is shown.
        String text = TextUtils.isEmpty(rsp.getToastMsg()) ? rsp.getRetMsg() : rsp.getToastMsg();
        if (!TextUtils.isEmpty(text)) {
            showToast(text);
        }
    }

    /**
     * The names from here on only forward to the show overload that has the same arguments.
     */
    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(String text, int duration) {
        show(text, duration);
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showText(String text, int duration) {
        show(text, duration);
    }

    public static void showText(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToastText(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showToastMessage(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showById(int resId) {
        show(resId);
    }

    public static void showToastById(int resId) {
        show(resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showSuccessToast(int resId) {
        show(resId);
    }

    public static void showWithDuration(String text, int duration) {
        show(text, duration);
    }

    public static void showWithDuration(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showActivityToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToastWithDuration(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToastWithType(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToastInContext(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
