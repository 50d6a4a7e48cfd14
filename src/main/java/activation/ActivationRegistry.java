package activation;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The feed cards activated (playing) now. */
public final class ActivationRegistry {

    private static final Set<Object> ACTIVATED = Collections.newSetFromMap(new WeakHashMap<>());

    private ActivationRegistry() {
    }

    /** Forgets every activated card (their page is closing). */
    public static synchronized void clear() {
        ACTIVATED.clear();
    }

    public static synchronized void setActivated(Object card, boolean activated) {
        if (activated) {
            ACTIVATED.add(card);
        } else {
            ACTIVATED.remove(card);
        }
    }
}
