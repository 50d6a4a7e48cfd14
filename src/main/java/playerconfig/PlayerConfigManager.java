package playerconfig;

import playeroptions.PlayerOptions;

/** The program's player options; each player gets its own copy to change. */
public final class PlayerConfigManager {

    private static final PlayerConfigManager INSTANCE = new PlayerConfigManager();

    private final PlayerOptions options = new PlayerOptions();

    private PlayerConfigManager() {
    }

    public static PlayerConfigManager getInstance() {
        return INSTANCE;
    }

    public PlayerOptions getPlayerOptions() {
        return options.copy();
    }
}
