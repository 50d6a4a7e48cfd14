package network

/** The app's server APIs by their interface: [ServiceManager]'s (no server in the tree, so each call fails). */
object ServiceLocator {

    val instance: ServiceLocator
        get() = this

    fun <T> getService(service: Class<T>): T = ServiceManager[service]

    fun <T> get(service: Class<T>): T = ServiceManager[service]

    fun <T> create(service: Class<T>): T = ServiceManager[service]
}
