package com.vv51.mvbox;

/**
 * The Mvbox flavour's AppConfig. The SDK ids and keys are not in the tree: they are left empty.
 */
public final class MvboxAppConfig {

    private MvboxAppConfig() {
    }

    public static AppConfig create() {
        return new AppConfig(
                new AppConfig.Paths("mvbox://", "mvbox", "vv51mvbox"),
                new AppConfig.QQConfig(""),
                new AppConfig.WeixinConfig("", ""),
                new AppConfig.AppsFlyerConfig(""));
    }
}
