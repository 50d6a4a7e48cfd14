package activation;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The feed cards activated (playing) now. */
public final class ActivationRegistry {

    private static final Set<Object> ACTIVATED = Collections.newSetFromMap(new WeakHashMap<>());

    private ActivationRegistry() {
    }

    public static synchronized void setActivated(Object card, boolean activated) {
        if (activated) {
            ACTIVATED.add(card);
        } else {
            ACTIVATED.remove(card);
        }
    }
}
