/*
 * Subclass of pa.u_2 with a Boolean type argument whose b() override returns a fixed name string;
 * INSTANCE is a public static field.
 */
package app.perf;

public final class CollectionDeactivatedFlag extends pa.u_2<Boolean> {

    public static CollectionDeactivatedFlag INSTANCE;

    @Override
    public String b() {
        return "firebase_performance_collection_deactivated";
    }

}
