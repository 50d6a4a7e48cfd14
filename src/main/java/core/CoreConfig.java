/*
 * Maps each service interface to its registered instance in a concurrent map; CoreManager
 * registers services within the package, and other code looks them up by class.
 */
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The accelerator core's services, one per interface (getService(ApiUrlProvider.class), ...). */
public class CoreConfig {

    private final Map<Class<?>, pc.CoreService> services = new ConcurrentHashMap<>();

    /**
     * A type that was never registered gives null.
     */
    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    void register(Class<? extends pc.CoreService> type, pc.CoreService service) {
        services.put(type, service);
    }

    List<pc.CoreService> services() {
        return new ArrayList<>(services.values());
    }
}
