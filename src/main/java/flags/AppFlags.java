package flags;

/** Process-wide switches of the program. */
public final class AppFlags {

    /** Debug behaviour (extra logging, test hooks); off in this build. */
    public static boolean debug;

    /** The main screen's optional modules (MainPresenter.initOptional); off in this build. */
    public static boolean featureEnabled;

    private AppFlags() {
    }
}
