package config;

/**
 * The accelerator's configured subscribe style (2, 3 or 4: which presenter shows the account
 * page's subscribe entry). Guess: the server's setting for it is not in the tree, so the default
 * style 2 is used.
 */
public final class AppConfig {

    public static final int SUBSCRIBE_SHOW_DEFAULT = 2;

    private AppConfig() {
    }

    public static int getSubscribeShow() {
        return SUBSCRIBE_SHOW_DEFAULT;
    }
}
