/*
 * Sums uplink and downlink stats from the running V2Ray core into per-call values and running
 * totals, then reports them with the server endpoint through the optional callback. Each
 * updateTraffic call queries every outbound tag except "direct" and adds the results to this
 * instance's totals. It emits a TrafficStatBean only while the service control reference holds a
 * value.
 */
package app.traffic

import logging.Logger
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.traffic.TrafficCallback
import java.util.concurrent.ScheduledExecutorService

class TrafficMonitor(private val callback: TrafficCallback?) {
    private val logger = Logger.getLogger(TrafficMonitor::class.java.name)
    private var trafficUpTotal: Long = 0
    private var trafficDownTotal: Long = 0

    private var executor: ScheduledExecutorService? = null
    private var enabled = true

    fun updateTraffic() {
        if (!enabled) return

        var upCurrent = 0L
        var downCurrent = 0L
        // With no current config, outbounds is null, nothing is queried, and zeros are added to
        // the totals.
        val outbounds = V2RayServiceManager.currentConfig?.getAllOutboundTags()
        // Removes "direct" from the list that getAllOutboundTags returned, so its traffic is left
        // out of both the per-call values and the totals.
        outbounds?.remove("direct")
        outbounds?.forEach { outbound ->
            val uplink = V2RayServiceManager.v2rayPoint.queryStats(outbound, "uplink")
            val downlink = V2RayServiceManager.v2rayPoint.queryStats(outbound, "downlink")
            logger.log("trafficStatistics:$outbound uplink=$uplink  : downlink=$downlink")
            upCurrent += uplink
            downCurrent += downlink
        }

        trafficUpTotal += upCurrent
        trafficDownTotal += downCurrent

        // The totals still grow when the service control is absent; only the report is skipped,
        // and a missing domain or port is sent as "" or 0.
        if (V2RayServiceManager.serviceControl?.get() != null) {
            callback?.onTraffic(
                TrafficStatBean(
                    upCurrent,
                    downCurrent,
                    trafficUpTotal,
                    trafficDownTotal,
                    V2RayServiceManager.currentConfig?.v2rayPointDomain ?:"",
                    V2RayServiceManager.currentConfig?.v2rayPointPort?:0,
                )
            )
        }
    }

}
