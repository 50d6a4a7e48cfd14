package pa;

import okhttp3.EventListener;

/**
 * The event listener of the image loader's HTTP calls (invented name in the tree). What it would
 * measure or report is not in the tree: it listens to nothing.
 */
public final class AvIdProvider {
    public static final EventListener.Factory FACTORY = call -> EventListener.NONE;

    private AvIdProvider() {
    }
}
