package appflags;

/** Switches of the program's reports. */
public final class AppFlags {

    /** Whether the login page reports its step; the tree names no switch for it, so it is on. */
    public static boolean reportEnabled = true;

    private AppFlags() {
    }
}
