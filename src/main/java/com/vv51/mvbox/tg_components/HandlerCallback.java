package com.vv51.mvbox.tg_components;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import settings.SettingsManager;

/** The chat input's text helpers: its text without styles, and whether the layout runs right to left. */
public final class HandlerCallback {

    private HandlerCallback() {
    }

    /** The text as sent and kept as a draft: its characters without spans, trimmed. */
    public static CharSequence toPlainText(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    public static boolean isRtl() {
        return SettingsManager.getInstance().isRtl()
                || TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
