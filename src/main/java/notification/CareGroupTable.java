package notification;

/**
 * The deep-link module a notification target (NotifiToID) opens. The table of targets is not in
 * the tree, so no target has a module: the notification opens the app without a deep link.
 */
public final class CareGroupTable {

    private CareGroupTable() {
    }

    public static String getModuleName(int notifyToId) {
        return null;
    }
}
