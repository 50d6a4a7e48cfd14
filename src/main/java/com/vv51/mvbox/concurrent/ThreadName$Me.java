/*
 * Names the threads of the "me" area, each turned into a full name by putting "me-" before its
 * stored text. For example, LOGIN becomes "me-login".
 */
package com.vv51.mvbox.concurrent;

import androidx.annotation.NonNull;

public enum ThreadName$Me {
    LOGIN("login"),

    HOT_SEARCH_MANAGER("hot_search_manager"),

    WEBP_UTILS("webp_utils"),

    QR_RENDERER("qr_renderer"),

    HOME_RECOMMEND_ENTRACE_MANAGER("home_recommend_entrace_manager"),

    BITMAP_HANDLEER("bitmap_handleer");

    private final String threadName;

    ThreadName$Me(String threadName) {
        this.threadName = threadName;
    }

    @NonNull
    @Override
    public String toString() {
        return "me-" + threadName;
    }
}
