package stats;

/** Stat settings shared by the screens. */
public final class StatsConfig {

    private StatsConfig() {
    }

    /**
     * Where the next gift send came from (set by the screen that opens the gift panel); reset after
     * each report.
     */
    public static final class ReportParams {
        public static String from = "";
        public static String fromId = "";
        public static String fromExtra = "";

        private ReportParams() {
        }

        public static void reset() {
            from = "";
            fromId = "";
            fromExtra = "";
        }
    }
}
