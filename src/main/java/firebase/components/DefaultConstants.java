/*
 * Holds one integer constant, DEFAULT_TYPE, which a static initializer sets to 0.
 */
package firebase.components;

public final class DefaultConstants {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }
}
