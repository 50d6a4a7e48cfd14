package util;

/**
 * Whether the subscribe entries are hidden (the account page's hint and button). Guess: the
 * server's switch for it is not in the tree, so they are shown (a purchase answers unpaid).
 */
public final class SubscribeSwitch {

    private SubscribeSwitch() {
    }

    public static boolean isSubscribeHidden() {
        return false;
    }
}
