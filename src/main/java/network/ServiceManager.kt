package network

import java.lang.reflect.Proxy

/**
 * The app's server APIs by their interface. The tree holds no server address or requests for
 * them, so every call of a service fails: a suspend call throws, and [ApiRequests] answers it as
 * [ApiError.Exceptional]; a [Call] tells its callback of the failure.
 */
object ServiceManager {

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(service: Class<T>): T =
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
            val failure = UnsupportedOperationException("no server for ${service.simpleName}.${method.name}")
            if (method.returnType == Call::class.java) {
                object : Call<Any?> {
                    override fun enqueue(callback: Callback<Any?>) {
                        callback.onFailure(this, failure)
                    }
                }
            } else {
                throw failure
            }
        } as T
}
