package y3;

/** The default handling of a SelectListener's optional calls: nothing changes. */
public final class SelectListenerDefaults {

    private SelectListenerDefaults() {
    }

    public static void onReset(SelectListener listener) {
    }

    public static void onPending(SelectListener listener) {
    }

    public static void onShowSelectAll(SelectListener listener) {
    }
}
