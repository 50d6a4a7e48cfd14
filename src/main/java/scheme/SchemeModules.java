package scheme;

/**
 * Module names of the app's deep links (moduleName of a link).
 */
public final class SchemeModules {

    private SchemeModules() {
    }

    public static final class Module {
        /** An activity page; its paramJson may carry a webCode. */
        public static final String ACTIVE_INFO = "activeInfo";

        private Module() {
        }
    }
}
