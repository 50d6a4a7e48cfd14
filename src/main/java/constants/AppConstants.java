package constants;

/** A constant of the request setup: RequestHeaders.prepareRequest reads it and uses it for nothing. */
public final class AppConstants {

    public static final int value = 0;

    private AppConstants() {
    }
}
