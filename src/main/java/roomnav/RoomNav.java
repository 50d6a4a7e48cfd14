package roomnav;

/**
 * The page class whose hosts ({@link spacehost.ReadyStateHost}) the space asks for readiness. That
 * page is not part of this program (nothing in it names its class), so the class given is one no
 * open page is an instance of.
 */
public final class RoomNav {

    private RoomNav() {
    }

    public static Class<?> getActivityClass() {
        return Void.class;
    }
}
