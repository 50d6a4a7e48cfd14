package android.app.internal;

/**
 * Whether the tab host hook is on; the application sets it at start from the build's compact mode.
 */
public final class VvTabHostHookHelper {

    private static volatile boolean sEnableHook;

    private VvTabHostHookHelper() {
    }

    public static void setEnableHook(boolean enable) {
        sEnableHook = enable;
    }
}
