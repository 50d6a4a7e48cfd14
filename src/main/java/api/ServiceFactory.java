package api;

import java.lang.reflect.Proxy;

import network.Call;

/**
 * The program's REST services, by their interfaces. The tree holds no server address or path
 * for these services, so each call of a service made here fails (Callback.onFailure) without a
 * request being sent.
 */
public class ServiceFactory {

    public static final ServiceFactory instance = new ServiceFactory();

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    Call<Object> call = callback -> callback.onFailure(null,
                            new UnsupportedOperationException("no server for " + service.getSimpleName() + "." + method.getName()));
                    return call;
                });
    }
}
