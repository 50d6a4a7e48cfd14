package network

import java.lang.reflect.Proxy

/**
 * The app's server APIs by their interface. The tree holds no server address or requests for
 * them, so every call of a service throws, and [ApiRequests] answers it as [ApiError.Exceptional].
 */
object ServiceManager {

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(service: Class<T>): T =
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
            throw UnsupportedOperationException("no server for ${service.simpleName}.${method.name}")
        } as T
}
