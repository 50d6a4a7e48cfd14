/*
 * Copies the Builder's settings into final fields at build(); both crash flags start true unless a
 * with… call changes them.
 */
package com.yandex.metrica;

/**
 * Stands in for the AppMetrica activation settings (see YandexMetrica): it holds what the caller
 * sets.
 */
public final class YandexMetricaConfig {

    public final String apiKey;
    public final boolean nativeCrashReporting;
    public final boolean crashReporting;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        nativeCrashReporting = builder.nativeCrashReporting;
        crashReporting = builder.crashReporting;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private boolean nativeCrashReporting = true;
        private boolean crashReporting = true;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withNativeCrashReporting(boolean enabled) {
            nativeCrashReporting = enabled;
            return this;
        }

        public Builder withCrashReporting(boolean enabled) {
            crashReporting = enabled;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
