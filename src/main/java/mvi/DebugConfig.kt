package mvi

/** Whether elements show their timings and build errors over their views (set by the application). */
object DebugConfig {

    var debug = false

    @JvmStatic
    fun isEnabled(): Boolean = debug
}
