package dnscommon;

import android.util.Log;

/**
 * The DNS resolver's logger: one per class, writing only while debug is on.
 */
public class AnonymousRelationshipTable {

    private static volatile boolean debug;

    private final String tag;

    private AnonymousRelationshipTable(String tag) {
        this.tag = tag;
    }

    public static AnonymousRelationshipTable getLogger(Class<?> clazz) {
        return new AnonymousRelationshipTable(clazz.getSimpleName());
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public void debug(String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
