package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/**
 * Stands in for Yandex's AppMetrica analytics service (not rebuilt): the accelerator activates it
 * with a placeholder API key, which the real SDK refuses at start; this one reports nothing.
 */
public final class YandexMetrica {

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
