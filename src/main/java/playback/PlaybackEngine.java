package playback;

/** The player's floating window across the activities, as DialogUtil drives it. */
public class PlaybackEngine extends AssemblerRegistry {

    private static final PlaybackEngine INSTANCE = new PlaybackEngine();

    public static PlaybackEngine getInstance() {
        return INSTANCE;
    }
}
