package app.perf;

/**
 * Stores a long value in the preferences cache, then returns the supplied result.
 */
public final class DeferredCacheWrite {

    public static Object writeThenRead(Long v, PrefsCache perfCache, String key, ya.b_2 getter) {
        // Unboxing a null v throws NullPointerException; whether the write succeeded is ignored.
        perfCache.putLong2(key, v);
        return getter.b();
    }

}
