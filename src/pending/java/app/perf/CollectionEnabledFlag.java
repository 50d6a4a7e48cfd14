/*
 * Subclass of pa.u_2 with a Boolean type argument that overrides two string accessors: a() returns
 * a short name and b() returns a longer firebase-prefixed name.
 */
package app.perf;

public final class CollectionEnabledFlag extends pa.u_2<Boolean> {

    public static CollectionEnabledFlag INSTANCE;

    @Override
    public String a() {
        return "isEnabled";
    }

    @Override
    public String b() {
        return "firebase_performance_collection_enabled";
    }
}
