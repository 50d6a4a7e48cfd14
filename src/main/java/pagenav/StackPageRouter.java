package pagenav;

/**
 * The screen class of the stacked page screen, which the global float player hides over. That screen is not part of
 * this program (nothing in it names its class), so the class given is one no open page is an
 * instance of.
 */
public final class StackPageRouter {

    private StackPageRouter() {
    }

    public static Class<?> getActivityClass() {
        return Void.class;
    }
}
