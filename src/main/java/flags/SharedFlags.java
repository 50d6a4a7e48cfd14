package flags;

/** Process-wide states that screens set for others to read. */
public final class SharedFlags {

    private SharedFlags() {
    }

    public static final class Holder {
        /** The work player screen is open (set on create, cleared on destroy). */
        public static volatile boolean playerVisible;

        private Holder() {
        }
    }
}
