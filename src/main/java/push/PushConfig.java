package push;

/**
 * The push settings the push statistics fall back on when a record carries no push mode or
 * registration id of its own. No push channel registers in this build, so both are empty.
 */
public class PushConfig {

    private static final PushConfig INSTANCE = new PushConfig();

    private final String defaultPushMode = "";
    private final String defaultRegid = "";

    public static PushConfig getInstance() {
        return INSTANCE;
    }

    public String getDefaultPushMode() {
        return defaultPushMode;
    }

    public String getDefaultRegid() {
        return defaultRegid;
    }
}
