package flags;

/**
 * Loads the feature flags once services exist. Where the flags came from is not in the tree:
 * AppFlags keeps its defaults.
 */
public final class FlagLoader {

    private FlagLoader() {
    }

    public static void load() {
    }
}
