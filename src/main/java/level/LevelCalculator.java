package level;

/**
 * A mic's volume as a level of its volume bar: the player's volume (0 to 100) taken as is, capped
 * at the bar's top level (the drawable's levels above its base hold 123 steps of 46).
 */
public final class LevelCalculator {
    public static final int MAX_LEVEL = 123;

    private LevelCalculator() {
    }

    public static int toLevel(int volume) {
        return Math.max(0, Math.min(MAX_LEVEL, volume));
    }
}
