package preference;

/**
 * The live push's watermark defaults: the name the pusher gives when the anchor set no watermark
 * (a guess: the pusher's own default is not in the tree), which the mic views treat as none.
 */
public final class Defaults {
    private static final String DEFAULT_NAME = "default";

    private Defaults() {
    }

    public static String getDefaultName() {
        return DEFAULT_NAME;
    }
}
