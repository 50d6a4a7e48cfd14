package routes;

/** The publish pages VVApplication looks for in the activity stack. */
public final class PublishRouter {

    private PublishRouter() {
    }

    /**
     * The V-pian article editor's main page. That page is not part of this program, so the class
     * given is one no open page is an instance of.
     */
    public static Class<?> getVpianEditMainActivityClass() {
        return Void.class;
    }
}
