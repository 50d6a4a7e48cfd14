package vpian;

/**
 * The one-time guide to the article (vpian) feature for logged-in users.
 */
public final class VpianGuide {

    private static boolean sShown;

    private VpianGuide() {
    }

    public static boolean isShown() {
        return sShown;
    }

    public static void show() {
        sShown = true;
    }
}
