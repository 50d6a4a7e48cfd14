package core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The accelerator core's services, one per interface (getService(ApiUrlProvider.class), ...). */
public class CoreConfig {

    private final Map<Class<?>, pc.d_2> services = new ConcurrentHashMap<>();

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    void register(Class<? extends pc.d_2> type, pc.d_2 service) {
        services.put(type, service);
    }

    List<pc.d_2> services() {
        return new ArrayList<>(services.values());
    }
}
