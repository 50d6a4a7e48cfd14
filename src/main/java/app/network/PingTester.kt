/*
 * Measures how fast servers respond, by an HTTP request, a speed test through the server's proxy
 * settings or a plain socket connect, and reports each result to analytics. A failed measurement
 * always takes the value 9999, and reportPingResults counts it as a failure. httpPingTest adds
 * each result to the shared pingResultList and reports the round when the list's size equals the
 * server count. Nothing here clears that list. Timeouts come from the remote config held by
 * ApiUrlProvider, with fixed defaults when it is absent.
 */
package app.network

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.net.HttpClients
import com.valviza.unblock.free.accelerator.top.net.RequestHeaders
import com.vv51.vpn.config.speed.HttpPingResult
import com.vv51.vpn.config.speed.SsTtlResult
import com.valviza.unblock.free.accelerator.top.repository.entities.TtlConnectBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.V2rayConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.report.AnalyticsReporter
import proxy.ProxyConfig
import net.dns.ServerConfigDns
import net.rentarex.ApiUrlProvider
import tracking.EventTracker
import speeder.ServerInfo
import speeder.SpeedTestConfig
import speeder.Speeder
import speeder.UserInfo
import logging.Logger
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

object PingTester {
    val log = Logger.getLogger(PingTester::class.java.name)

    /**
     * The progress LiveData objects are created on first access and start at 0.
     */
    private val pingProgress = lazy { MutableLiveData<Int>(0) }
    private val ttlProgress = lazy { MutableLiveData<Int>(0) }
    /**
     * The service is looked up once, on first use, from the application's core config.
     */
    private val configService = lazy {
        AcceleratorApplication.instance.coreConfig.getService(ApiUrlProvider::class.java)
    }

    /**
     * Shared by every server without a check domain IP. It is built from the first such server, so
     * its DNS and timeouts come from that server.
     */
    @Volatile private var httpClient: OkHttpClient? = null
    val ttlResults = CopyOnWriteArrayList<TtlConnectBean>()
    var ports = CopyOnWriteArrayList<Int>()

    /** TTL states besides 0 idle, 1 testing and 2 done; each ends a round like 2 does. */
    const val STATE_SUCCESS = 3
    const val STATE_SERVER_TRAFFIC_STATE_CHANGED = 4

    /** The HTTP ping results of the current round, one per server. */
    val pingResultList = CopyOnWriteArrayList<TtlConnectBean>()

    fun getPingLiveData(): MutableLiveData<Int> = pingProgress.value

    fun getTtlLiveData(): MutableLiveData<Int> = ttlProgress.value

    fun getApiUrlProvider(): ApiUrlProvider? = configService.value

    /**
     * Resolves names through the server's own DNS config and uses the shared connection specs and
     * socket factory. Timeouts are in milliseconds, 3000 for connect and 2000 for read and write,
     * unless the remote config supplies values. Retries are off, so a single failed attempt counts
     * as a failure.
     */
    fun buildHttpClient(server: ServerConfigListBean.ServerConfigBean): OkHttpClient {
        var builder = OkHttpClient.Builder()
        builder.dns(ServerConfigDns(server))
        builder.connectionSpecs(HttpClients.CONNECTION_SPECS)
        builder.sslSocketFactory(HttpClients.createSocketFactory())
        val domain = server.checkDomainIP
        // With a check domain IP set, redirects are not followed, so a 3xx reply is timed itself;
        // httpPing accepts 200..399.
        if (!domain.isNullOrEmpty()) {
            builder.followRedirects(false)
            builder.followSslRedirects(false)
        }
        val provider = getApiUrlProvider()
        builder.connectTimeout(provider?.config?.result?.httpTtlTimeout?.timeoutConnect ?: 3000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(provider?.config?.result?.httpTtlTimeout?.timeoutRead ?: 2000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(provider?.config?.result?.httpTtlTimeout?.timeoutWrite ?: 2000L, TimeUnit.MILLISECONDS)
        builder.retryOnConnectionFailure(false)
        return builder.build()
    }

    /**
     * Returns the milliseconds between sending the request and receiving the response, or 9999 on
     * an exception or a status outside 200..399. Either way the result is reported.
     */
    fun httpPing(server: ServerConfigListBean.ServerConfigBean, isTest: Boolean, sessionId: String): Int {
        var response: Response? = null
        var ttl = 9999
        var exceptionMsg = ""
        val domain = server.checkDomainIP
        val providerName = server.resourceProvider
        try {
            val builder = Request.Builder()
            RequestHeaders.prepareRequest(builder)
            builder.url(server.checkUrl)
            val request = builder.build()
            // a server with its own check IP gets a fresh client; all others share one
            val client = if (!domain.isNullOrEmpty()) {
                buildHttpClient(server)
            } else {
                // Builds the shared client on first use and keeps it for later calls.
                httpClient ?: run {
                    val built = buildHttpClient(server)
                    httpClient = built
                    built
                }
            }
            response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            if (response != null && response.code() in 200..399) {
                // For example, sent at 1000 and received at 1180 gives a ttl of 180.
                ttl = (response.receivedResponseAtMillis() - response.sentRequestAtMillis()).toInt()
            } else {
                exceptionMsg = response!!.toString()
            }
            log.info("httpTtl:okhttp url=${server.checkUrl};ttl=$ttl")
        } catch (e: Exception) {
            log.error("httpTtl:error ${server.resourceID} ${Log.getStackTraceString(e)}")
            exceptionMsg = e.toString()
        } finally {
            // Closes the response on both success and failure, which releases its connection.
            response?.close()
        }
        // The reported key is the check URL with the domain IP appended, or the URL alone when
        // there is no domain IP.
        val checkDomainIP = if (domain.isNullOrEmpty()) "" else domain
        val result = HttpPingResult(
            server.checkUrl + checkDomainIP,
            response?.code() ?: 0,
            ttl,
            server.resourceServeAreaID,
            providerName ?: "",
            sessionId,
            server.resourceID
        )
        AnalyticsReporter.reportHttpPingResult(result, exceptionMsg, false, isTest)
        return ttl
    }

    /**
     * Parses the server's JSON config into proxy parameters and runs Speeder's test against the
     * check URL. The clock starts before parsing, so parsing time is part of the ttl, which stays
     * 9999 unless a response arrives without an error.
     */
    fun ssPing(server: ServerConfigListBean.ServerConfigBean, isTest: Boolean, sessionId: String): Int {
        var ttl = 9999
        val start = System.currentTimeMillis()
        val v2rayConfig = ServerConfig.create(EConfigType.CUSTOM)
        val gson = Gson()
        val configString = server.config?.app?.config
        v2rayConfig.fullConfig = gson.fromJson<V2rayConfig>(configString, V2rayConfig::class.java)
        val addressAndPort = v2rayConfig.v2rayPointDomainAndPort
        val password = v2rayConfig.password
        val method = v2rayConfig.method
        val tlsServerName = v2rayConfig.getTlsServerName()
        val url = server.checkUrl
        val serverInfo = ServerInfo(method, password, addressAndPort, tlsServerName)
        val userInfo = UserInfo(getUserId(), getTokenId())
        val provider = getApiUrlProvider()
        val connect = provider?.config?.result?.ssTtlTimeout?.timeoutConnect ?: 0f
        val write = provider?.config?.result?.ssTtlTimeout?.timeoutWrite ?: 0f
        val read = provider?.config?.result?.ssTtlTimeout?.timeoutRead ?: 0f
        log.info("createSsTtlConfig $connect $write $read")
        // A custom timeout config is passed only when all three values are non-zero. If any is
        // missing or 0, null is passed instead.
        val config = if (connect != 0f && write != 0f && read != 0f) {
            SpeedTestConfig(connect, write, read)
        } else {
            null
        }
        val result = Speeder.runTestSpeed(url, serverInfo, userInfo, config)
        var exceptionMsg = ""
        var causeMsg = ""
        var statusLine = ""
        var statusCode = 0
        // An error takes precedence over a response: ttl stays 9999, but any status line and code
        // that came back are still reported.
        if (result.err != null) {
            exceptionMsg = result.err.message ?: ""
            causeMsg = result.err.cause?.message ?: ""
            if (result.resp != null) {
                statusLine = result.resp.firstLine
                statusCode = result.resp.statusCode.toInt()
            }
        } else if (result.resp != null) {
            log.info("ssTTl success a:$addressAndPort")
            ttl = (System.currentTimeMillis() - start).toInt()
            statusLine = result.resp.firstLine
            statusCode = result.resp.statusCode.toInt()
        }
        val rptObj = SsTtlResult(
            server.checkUrl,
            statusCode,
            ttl,
            statusLine,
            addressAndPort,
            exceptionMsg,
            causeMsg,
            server.resourceServeAreaID,
            server.resourceProvider ?: "",
            sessionId
        )
        // The event name marks test runs, and the payload is the result serialized as JSON.
        EventTracker.track(
            if (isTest) "test_ss_ttl_result" else "ss_ttl_result",
            Gson().toJson(rptObj)
        )
        return ttl
    }

    /** Pings one server over HTTP; once every server of the list has answered, reports the round. */
    fun httpPingTest(
        server: ServerConfigListBean.ServerConfigBean,
        sessionId: String,
        serverList: List<ServerConfigListBean.ServerConfigBean>
    ) {
        val ttl = httpPing(server, true, sessionId)
        pingResultList.add(TtlConnectBean(server.resourceID, ttl))
        // Fires when this call's entry brings the list to the server count. With 5 servers and an
        // empty list, the fifth call sends the report; entries left from an earlier round make it
        // fire early or not at all.
        if (pingResultList.size == serverList.size) {
            reportPingResults(pingResultList.map { it.ttl }, true, sessionId)
        }
    }

    /** Connects a socket to the proxy: the time taken, or 9999 and the reason on failure. */
    fun testSpeedSocket(host: String, port: Int): Pair<Int, String> {
        val start = System.currentTimeMillis()
        return try {
            // Closes the socket once connected; the connect times out after 3000 ms.
            Socket().use { it.connect(InetSocketAddress(host, port), 3000) }
            Pair((System.currentTimeMillis() - start).toInt(), "")
        } catch (e: Exception) {
            Pair(9999, e.toString())
        }
    }

    /**
     * Counts 9999 as a failure and any other value as a success, then divides successes by the
     * list size. For example, [120, 9999, 300, 9999] gives 2 successes, 2 failures and a ratio of
     * 0.5. An empty list gives a float 0/0, which is NaN, not an exception.
     */
    fun reportPingResults(list: List<Int>, isTest: Boolean = false, sessionId: String = "", isUdp: Boolean = false) {
        var success = 0
        var fail = 0
        for (v in list) {
            if (v == 9999) fail++ else success++
        }
        val ratio = success.toFloat() / list.size.toFloat()
        log.info("reportTtlResultPer list size${list.size} sCount=$success fCount=$fail ttlPer=$ratio")
        AnalyticsReporter.reportPingResult(list.size, success, fail, ratio, sessionId, isUdp, isTest)
    }

    /**
     * Routes the builder through the HTTP inbound in the selected server's saved config. It
     * returns false with the step that failed: no selected server, no saved config, no full
     * config, no http inbound, an empty listen address or a negative port. On success the message
     * reads proxy:address:port.
     */
    fun setupHttpProxy(builder: OkHttpClient.Builder): Pair<Boolean, String> {
        val server = V2RayConnectHelper.findSelectedServerConfig() ?: return Pair(false, "serverConfig = null")
        val config = ProxyConfig.decodeServerConfig(server.resourceID.toString()) ?: return Pair(false, "v2rayServerConfigBean = null")
        val full = config.fullConfig ?: return Pair(false, "v2rayServerConfigBean.fullConfig = null")
        // Uses the first inbound whose protocol is http.
        val inbound = full.inbounds.find { "http" == it.protocol }
            ?: return Pair(false, "inbound not http protocol")
        // A missing listen address becomes empty and is rejected below.
        val address = inbound.listen ?: ""
        val port = inbound.port
        return if (address.isEmpty() || port < 0) {
            Pair(false, "proxy listener error :$address:$port")
        } else {
            builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(address, port)))
            Pair(true, "proxy:$address:$port")
        }
    }

}
