package network

/** The app's server APIs by their interface: [ServiceManager]'s requests to the program's server. */
object ServiceLocator {

    val instance: ServiceLocator
        get() = this

    fun <T> getService(service: Class<T>): T = ServiceManager[service]

    fun <T> get(service: Class<T>): T = ServiceManager[service]

    fun <T> create(service: Class<T>): T = ServiceManager[service]
}
