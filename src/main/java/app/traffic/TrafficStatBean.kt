/*
 * Holds one traffic report: this call's counts, cumulative counts and the server endpoint.
 */
package app.traffic

data class TrafficStatBean(
    val trafficUpCurrent: Long = 0,
    val trafficDownCurrent: Long = 0,
    val trafficUpTotal: Long = 0,
    val trafficDownTotal: Long = 0,
    val serverAddress: String = "",
    val serverPort: Int = 0
)
