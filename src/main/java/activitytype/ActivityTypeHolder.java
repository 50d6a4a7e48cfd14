package activitytype;

/**
 * The kind of page whose dialogs keep a dark status bar. Which page that is is not in the tree:
 * no page is of it.
 */
public final class ActivityTypeHolder {
    private ActivityTypeHolder() {
    }

    public static Class<?> getActivityClass() {
        return Void.class;
    }
}
