package playerconfig;

import playeroptions.PlayerOptions;

/** The program's player options; each player gets its own copy to change. */
public final class PlayerConfigManager {

    private static final PlayerConfigManager INSTANCE = new PlayerConfigManager();

    private final PlayerOptions options = new PlayerOptions();
    private String scene;

    private PlayerConfigManager() {
    }

    public static PlayerConfigManager getInstance() {
        return INSTANCE;
    }

    public PlayerOptions getPlayerOptions() {
        return options.copy();
    }

    /** The page the players now play for (a template page's "template", ...). */
    public void setScene(String scene) {
        this.scene = scene;
    }

    /** Back to no particular scene. */
    public void reset() {
        scene = null;
    }
}
