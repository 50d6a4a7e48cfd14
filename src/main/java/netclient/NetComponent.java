package netclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The accelerator's network parts: one instance of each type, made on its first request. */
public class NetComponent {

    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();

    public <T> T get(Class<T> type) {
        return type.cast(parts.computeIfAbsent(type, NetComponent::newInstance));
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type.getName(), e);
        }
    }
}
