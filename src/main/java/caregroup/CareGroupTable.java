package caregroup;

import java.util.HashMap;
import java.util.Map;

/** What the sign-in pages keep while the login page is open; cleared when it closes. */
public final class CareGroupTable {

    private static final CareGroupTable INSTANCE = new CareGroupTable();
    private final Map<String, Object> values = new HashMap<>();

    public static CareGroupTable getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
