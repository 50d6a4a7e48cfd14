/*
 * Checks that the selected server answers an HTTP HEAD request through the local proxy, then
 * decides what to do next. run calls doHttpPing, which builds a proxied OkHttp client, times the
 * request, reports the outcome to AnalyticsReporter and returns a (speed, error) pair in which
 * 9999 marks failure. On success run posts SpeedTestBroadcastAction on the main dispatcher. On
 * failure it may switch to the server with the lowest ttl from PingTester.ttlResults, and
 * otherwise it hands the failure to V2RayConnectHelper.connectVpnFail.
 */
package app.v2ray.connect

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.vv51.vpn.config.speed.HttpPingResult
import com.valviza.unblock.free.accelerator.top.repository.entities.TtlConnectBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean.ServerConfigBean
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import app.config2.ConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.PingTester
import app.report.AnalyticsReporter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

internal class HttpPingTestAction(private val scope: CoroutineScope) {
    fun run() {
        // apply makes the injected scope the receiver, so the launch below and
        // connectVpnFail(this) both use that scope.
        scope.apply {
            val findSelectedServerConfig = V2RayConnectHelper.findSelectedServerConfig()
            val pair =
                doHttpPing(findSelectedServerConfig)
            V2RayConnectHelper.LogInstance.info("testSpeedConnectAction:testSpeedSocket:http_result=$pair")
            // 9999 is doHttpPing's failure value, set when the proxy could not be set up, when an
            // exception was thrown or when the status is outside 200..399.
            if (pair.first == 9999) {
                val serverNetSelect =
                    ConfigStore.serverStore?.decodeInt("server_net_select", -1) ?: -1
                var nextLine: ServerConfigBean? = null
                if (serverNetSelect < 0) {
                    val fastList = CopyOnWriteArrayList<TtlConnectBean>()
                    PingTester.ttlResults.forEach { data ->
                        if (data.state == 0 && data.ttl != 9999) {
                            fastList.add(data)
                        }
                    }
                    if (fastList.isNotEmpty()) {
                        V2RayConnectHelper.LogInstance.info(
                            "processConnectVpnFail list not empty size ${fastList.size}"
                        )
                        val tempList = ArrayList(fastList)
                        if (tempList.size > 1) {
                            // TtlSortComparator orders by ascending ttl, so index 0 is the fastest
                            // entry; for example, ttls 120, 80 and 300 put the 80 entry first.
                            tempList.sortWith(TtlSortComparator())
                        }
                        V2RayConnectHelper.LogInstance.info(
                            "processConnectVpnFail fastId ${tempList[0].resourceId}"
                        )
                        // Matches on resource id. With no match, nextLine stays null and the
                        // failure path runs; with several matches the last one wins because the
                        // loop does not stop early.
                        V2RayConnectHelper.serverList.forEach { bean ->
                            if (bean.resourceID == tempList[0].resourceId) {
                                nextLine = bean
                            }
                        }
                    } else {
                        V2RayConnectHelper.LogInstance.info("processConnectVpnFail fast list empty")
                    }
                }
                if (nextLine != null) {
                    V2RayConnectHelper.LogInstance.info(
                        "processConnectVpnFail ${nextLine?.linkName}"
                    )
                    // Switches to the fallback server, so on this path the http failure reaches
                    // neither logEvent nor connectVpnFail.
                    V2RayConnectHelper.createOrUpdateServer(
                        AcceleratorApplication.getApplicationLike(),
                        nextLine!!,
                        true
                    )
                } else {
                    V2RayConnectHelper.LogInstance.info("processConnectVpnFail not nextline")
                    val msg = "fail : ${pair.second}"
                    V2RayConnectHelper.LogInstance.info(msg)
                    V2RayConnectHelper.logEvent("connect_vpn_http_ping_step:", msg)
                    V2RayConnectHelper.connectVpnFail(this)
                }
            } else {
                launch(Dispatchers.Main) {
                    SpeedTestBroadcastAction().run()
                }
            }
        }
    }

    private fun doHttpPing(findSelectedServerConfig: ServerConfigBean?): Pair<Int, String?> {
        // With no selected config or no pingUrl the url is empty, which makes Request.Builder.url
        // throw; the catch below turns that into a 9999 result.
        val pingUrl = findSelectedServerConfig?.pingUrl ?: ""
        var mResponse: Response? = null
        var mError: Exception? = null
        try {
            val builder = OkHttpClient.Builder()
            val pair = PingTester
                .setupHttpProxy(builder)
            // 代理不可用时直接返回失败，不上报
            if (!pair.first) {
                return Pair(9999, pair.second)
            }
            PingTester.log.info("proxy success:${pair.second}")
            // Each phase is capped at 5 s and retries are off, so a dead server fails after a
            // single attempt.
            builder.connectTimeout(5000, TimeUnit.MILLISECONDS)
            builder.readTimeout(5000, TimeUnit.MILLISECONDS)
            builder.writeTimeout(5000, TimeUnit.MILLISECONDS)
            builder.retryOnConnectionFailure(false)
            val okHttpClient = builder.build()
            val requestBuilder = Request.Builder()
            // HEAD fetches only the status line and headers, so the timing covers the round trip
            // without a body download.
            requestBuilder.method("HEAD", null)
            requestBuilder.url(pingUrl)
            val request = requestBuilder.build()
            mResponse = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        } catch (error: Exception) {
            mError = error
        }
        val errMsg: String
        val speed = when {
            mError != null -> {
                PingTester.log.error("httpTtlConnect:error" + Log.getStackTraceString(mError))
                errMsg = mError.toString()
                9999
            }

            // A code from 200 to 399 counts as success. Speed is the received minus the sent time,
            // e.g. 1500 - 1200 gives 300.
            mResponse != null && mResponse.code() in 200..399 -> {
                errMsg = ""
                mResponse.receivedResponseAtMillis()
                    .minus(mResponse.sentRequestAtMillis()).toInt()
            }

            else -> {
                // Reached with a response whose code is outside 200..399; its text becomes the
                // error message.
                errMsg = try {
                    mResponse.toString()
                } catch (error: Exception) {
                    PingTester.log.error("httpTtlConnect:error" + Log.getStackTraceString(error))
                    error.toString()
                }
                9999
            }
        }
        val analyticsReporter = AnalyticsReporter
        // Every result that got past proxy setup is reported, whether it succeeded or failed. A
        // missing response code, area, provider, session or resource id is sent as 0 or as an
        // empty string.
        analyticsReporter.reportHttpPingResult(
            HttpPingResult(
                pingUrl, mResponse?.code() ?: 0,
                speed,
                findSelectedServerConfig?.resourceServeAreaID ?: 0,
                findSelectedServerConfig?.resourceProvider ?: "",
                ConfigStore.serverStore?.decodeString("server_session_id", "") ?: "",
                findSelectedServerConfig?.resourceID ?: 0,
                V2RayConnectHelper.getProxyServerAddress().first
            ), errMsg, true, false
        )
        return Pair(speed, errMsg)
    }
}
