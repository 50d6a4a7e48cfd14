/*
 * Runs the app's automatic V2Ray connect flow and keeps the VPN state current from integer-keyed
 * broadcasts. autoSelectServer checks whether the stored server list is recent enough. If it is
 * not, it requests a new list and waits on MainViewModel.sRequestServerListState through
 * ttlStateObserver. loadServerList and ttlConnectAction then start tests for each server, and
 * ttlResultObserver watches their progress in PingTester's live data; when that state reaches 2,
 * connectFastestServer picks a result and createOrUpdateServer writes its config into the MMKV
 * stores before the VPN socket step starts. mMsgReceiver turns broadcast keys into vpnState
 * values, analytics and follow-up broadcasts, while serverList and selectedResourceId are shared
 * by all these steps.
 */
package com.valviza.unblock.free.accelerator.top.v2ray

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.TrafficBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean.ServerConfigBean
import com.valviza.unblock.free.accelerator.top.stat.ChildProcessStatUtil
import com.belvetec.ang.AngApplication
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.V2rayConfig
import com.belvetec.ang.dto.V2rayConfigBean
import com.belvetec.ang.traffic.TrafficCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.report.AnalyticsReporter
import net.rentarex.ApiRequester
import apitype.ApiRequesterType
import app.v2ray.connect.HttpPingTestAction
import app.v2ray.connect.TtlSortComparator
import app.v2ray.connect.ServerListSaveObserver
import app.v2ray.connect.VpnSocketTtlAction
import com.alibaba.fastjson.JSON as JsonUtils
import logging.Logger
import netclient.NetComponent
import app.network.PingTester
import app.network.ttlConnectActionCoroutine
import app.config2.ConfigStore
import proxy.AppStorage
import proxy.ProxyConfig
import toast.SafeToast
import rx.android.schedulers.AndroidSchedulers
import tracking.EventTracker
import app.traffic.TrafficStatBean

object V2RayConnectHelper {
    val LogInstance = Logger.create(V2RayConnectHelper::class.java.name)

    var started = false

    var stopping = false

    /**
     * Encrypted, multi-process MMKV store keyed by server guid. createOrUpdateServer writes the
     * raw config string of each server it activates here.
     */
    private val serverRawStore by lazy {
        MMKV.mmkvWithID("SERVER_RAW", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey())
    }

    // Named apart from getSettingStore(), whose JVM name its getter would take.
    private val settingStoreLazy by lazy {
        MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey())
    }

    /**
     * Resource ID of the server last passed to createOrUpdateServer; findSelectedServerConfig
     * matches on it. While it keeps its default of 0, a server whose ID is 0 is still found even
     * if nothing was selected.
     */
    var selectedResourceId: Int = 0
    /**
     * Starts as a CopyOnWriteArrayList, but loadServerList replaces it with a plain list parsed
     * from storage. ttlConnectAction hands the current list object to its coroutines, so a later
     * reload does not change the list they iterate.
     */
    var serverList: MutableList<ServerConfigBean> = CopyOnWriteArrayList()

    /**
     * Built on first access from the running-service check, so it starts at 0 or 3 and is non-null
     * unless null is set through getVpnStateLiveData. setVpnState depends on that non-null value.
     */
    private val vpnState by lazy {
        MutableLiveData(getVpnServiceRunningState())
    }

    /**
     * Resolved lazily from the application's dependency component; the cast throws if that
     * component is not a NetComponent.
     */
    private val serverListService by lazy {
        (AcceleratorApplication.getApplicationLike().component as NetComponent)
            .get(ApiRequesterType::class.java)
            .create(ApiRequester::class.java)
    }


    /**
     * Starts the auto-select flow. A recently fetched list is reused; otherwise the list is
     * fetched, or the call waits for a fetch already running, depending on the request state.
     * Every path that goes on ends in ttlConnectAction.
     */
    fun autoSelectServer() {
        val serverListLastRequestTime =
            ConfigStore.configStore?.decodeLong("server_list_request_time_last")
                ?: 0L
        // The interval is in minutes. The default 24 * 60 = 1440 becomes 1440 * 60 * 1000 =
        // 86,400,000 ms, so a list fetched less than a day ago counts as fresh.
        val serverListRequestIntervalTime =
            ConfigStore.configStore?.decodeLong("server_list_interval_time", 24 * 60L) ?: (24 * 60L)
        // A stored time of 0 means no time was recorded, and it always sends the call to the
        // request-state branches below.
        val isWithInInterval =
            serverListLastRequestTime != 0L && System.currentTimeMillis() - serverListLastRequestTime < (serverListRequestIntervalTime * 60 * 1000)
        if (isWithInInterval) {
            LogInstance.info("autoSelectServer:isWithInInterval")
            loadServerList()
            ttlConnectAction()
            return
        }
        val stateLiveData = MainViewModel.sRequestServerListState
        LogInstance.debug(
            "autoSelectServer:current sRequestServerListState=${
                stateLiveData.value
            }"
        )
        // State 0 (not yet requested) asks for the list; state 1 waits for the pending request. The
        // observer waits for the state to reach 2 or failure. A null or unlisted state makes this
        // method do nothing.
        if (stateLiveData.value != null && stateLiveData.value == 0) {
            // Key 45 goes out before the fetch. mMsgReceiver handles the same key by setting the
            // vpn state to 1.
            sendStopBroadcast()
            // The state is set to 1 before subscribing. A second call made while the request runs
            // then takes the state-1 branch and does not fetch again.
            stateLiveData.value = 1
            serverListService.fetchServerConfig("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ServerListSaveObserver())
            // observeForever passes the current value to the observer at once. ttlStateObserver
            // acts only on STATE_FAILED and 2 and removes itself after either one.
            stateLiveData.observeForever(ttlStateObserver)
            return
        }
        if (stateLiveData.value != null && stateLiveData.value == 1) {
            LogInstance.info("autoSelectServer:sRequestServerListState = ing")
            sendStopBroadcast()
            stateLiveData.observeForever(ttlStateObserver)
            return
        }
        // State 2 is the one ttlStateObserver treats as ready to load. An empty in-memory list
        // still leads to a refetch, because otherwise there is nothing to test.
        if (stateLiveData.value != null && stateLiveData.value == 2) {
            if (serverList.isEmpty()) {
                sendStopBroadcast()

                stateLiveData.value = 1

                serverListService.fetchServerConfig("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ServerListSaveObserver())
                stateLiveData.observeForever(ttlStateObserver)
            } else {
                loadServerList()
                ttlConnectAction()
            }
        }

    }

    /**
     * Starts a new round of server tests. It sets PingTester's state to 1, clears the old results
     * and launches two IO coroutines per server: a ttl connect test and an HTTP ping test. All of
     * them share the session ID and the same list object, and their outcome reaches
     * ttlResultObserver through the ttl live data.
     */
    fun ttlConnectAction() {
        val pingResultState = PingTester.getTtlLiveData()
        LogInstance.debug("autoSelectServerTtlStep:current_ttl_state=${pingResultState.value}")

        sendStopBroadcast()

        pingResultState.value = 1
        val serverListPreference = serverList
        //重置连接结果
        PingTester.ttlResults.clear()
        PingTester.pingResultList.clear()

        // A missing session ID becomes an empty string, which is passed to every test.
        val sessionId = ConfigStore.serverStore?.decodeString("server_session_id", "") ?: ""
        if (serverListPreference.isEmpty()) {
            PingTester.log.info("ttlConnectAction:list empty")
            // With no servers the state goes to 2 and then straight to 0. By the time
            // ttlResultObserver is attached below, it receives only the final 0.
            pingResultState.value = 2
            pingResultState.value = 0
        } else {
            for (
            item
            in serverListPreference
            ) {
                // GlobalScope ties these tests to no lifecycle; each one runs on the IO pool until
                // it finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    ttlConnectActionCoroutine(this, item, sessionId, serverListPreference)
                }
            }
            for (
            item
            in serverListPreference
            ) {
                GlobalScope.launch(Dispatchers.IO) {
                    PingTester.httpPingTest(item, sessionId, serverListPreference)
                }
            }
        }
        // Attached after the launches. observeForever passes the current value at once and then
        // every later change, until the observer removes itself.
        pingResultState.observeForever(ttlResultObserver)

    }

    /**
     * Makes serverItem the active V2Ray configuration and starts the VPN socket step. If the item
     * has an app config, that config is saved in server storage under a guid equal to the resource
     * ID string. The guid is added once to ANG_CONFIGS and marked as SELECTED_SERVER, the raw
     * config is kept in serverRawStore, and the extra settings are copied into the setting store.
     * Without an app config nothing is stored, but VpnSocketTtlAction is still launched.
     */
    fun createOrUpdateServer(
        context: Context,
        serverItem: ServerConfigBean,
        isAutoSelectServer: Boolean
    ) {
        // This local name shadows the serverList field. The loop walks PingTester's results and
        // sets state 1 on every entry for this resource ID, which excludes them from
        // connectFastestServer's state-0 filter.
        val serverList = PingTester.ttlResults
        serverList.forEach {
            if (it.resourceId == serverItem.resourceID) {
                it.setState(1)
            }
        }
        selectedResourceId = serverItem.resourceID

        val serverConfig = ServerConfig.create(EConfigType.CUSTOM)
        serverConfig.setRemarks(serverItem.linkName)
        val configSubBean = serverItem.config?.app
        if (configSubBean == null) {
            LogInstance.debug("createOrUpdateServer:serverConfig==null id =${serverItem.resourceID}")

        } else {
            // Gson parses the config string into V2rayConfig. Malformed JSON throws here, before
            // any store is written.
            serverConfig.setFullConfig(Gson().fromJson(configSubBean.config, V2rayConfig::class.java))
            var guid = serverItem.resourceID.toString()
            if (guid.isBlank()) {
                guid = AppStorage.newId()
            }
            //存储ServerConfig
            ProxyConfig.serverStorage()
                ?.encode(guid, Gson().toJson(serverConfig))
            //更新Guid清单
            val rawGuiddListString = ProxyConfig.mainStorage()?.decodeString("ANG_CONFIGS")
            // ANG_CONFIGS holds a JSON array of guids, and a missing or blank value starts a new
            // list. The contains check keeps each guid in the list once: selecting ID 7 twice
            // leaves a single "7".
            val guidList =
                if (rawGuiddListString.isNullOrBlank()) mutableListOf<String>() else Gson().fromJson(
                    rawGuiddListString,
                    Array<String>::class.java
                ).toMutableList()

            if (guidList.contains(guid).not()) {
                guidList.add(guid)
                ProxyConfig.mainStorage()?.encode(
                    "ANG_CONFIGS",
                    Gson().toJson(guidList)
                )
            }
            //选中guid
            ProxyConfig.mainStorage()?.encode("SELECTED_SERVER", guid)
            //存储配置信息
            serverRawStore?.let {
                it.encode(guid, configSubBean.config)
            }
            // When the extension JSON is empty, the defaults of a new V2rayConfigBean apply. The
            // four settings below are written in either case.
            var serverExtModel: V2rayConfigBean = V2rayConfigBean()
            val serverExtJson = configSubBean.v2rayConfig
            if (serverExtJson.isNotEmpty()) {
                serverExtModel = Gson().fromJson(serverExtJson, V2rayConfigBean::class.java)
            }
            getSettingStore()?.encode("pref_local_dns_enabled", serverExtModel.enableLocalDns)
            getSettingStore()?.encode("pref_routing_mode", serverExtModel.routingMode)
            getSettingStore()?.encode("pref_forward_ipv6", serverExtModel.forwardIpv6)
            getSettingStore()?.encode("pref_dns_server", serverExtModel.vpnDnsServer)
        }
        // Launched only after all the store writes above, on the IO pool in GlobalScope.
        GlobalScope.launch(Dispatchers.IO) {
            VpnSocketTtlAction(this, isAutoSelectServer, context).run()
        }
    }

    /**
     * Replaces serverList with the JSON array stored under server_net_list, or with an empty list
     * when that value is missing or blank. Malformed JSON throws from Gson.
     */
    fun loadServerList() {
        val serverList = ConfigStore.serverStore?.decodeString("server_net_list")
        this.serverList = if (serverList.isNullOrBlank()) {
            mutableListOf()
        } else {
            Gson().fromJson<Array<ServerConfigBean>>(
                serverList, Array<ServerConfigBean>::class.java
            ).toMutableList()
        }
    }

    /**
     * Logs and reports a failed step of the socket test, then signals failure through
     * connectVpnFail.
     */
    fun connectVpnSocketTtlStep(step: String, scope: CoroutineScope) {
        LogInstance.info(step)
        logEvent("connect_vpn_socket_ttl_step:", step)
        connectVpnFail(scope)
    }

    /**
     * Sends key 32, which mMsgReceiver handles as a failed start: a toast, a failure report and a
     * stop of the service. The send is posted to the main dispatcher in the given scope, so
     * nothing is sent if that scope is already cancelled. Exceptions from sending are only
     * printed.
     */
    fun connectVpnFail(scope: CoroutineScope) {
        scope
            .launch(Dispatchers.Main) {
                AcceleratorApplication.getApplicationLike()?.let {
                    try {
                        val intent = Intent()
                        intent.action = "com.belvetec.ang.action.activity"
                        intent.setPackage(it.applicationContext.packageName)
                        intent.putExtra("key", 32)
                        intent.putExtra("content", "")
                        it.sendBroadcast(intent)

                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
    }

    /**
     * Waits for the server list request to settle. On STATE_FAILED it reports an auto-server
     * failure and sends key 45; on 2 it loads the saved list and starts a test round. In both
     * cases it detaches itself, so each registration handles one outcome.
     */
    private val ttlStateObserver = object : Observer<Int> {
        override fun onChanged(value: Int) {
            LogInstance.debug("ttlStateObserver, state=${value}")
            when (value) {
                MainViewModel.STATE_FAILED -> {
                    connectVpnAutoServerStep("ttlStateObserver,fail")
                    sendStopBroadcast()
                    MainViewModel.sRequestServerListState.removeObserver(this)
                }

                2 -> {
                    loadServerList()
                    ttlConnectAction()
                    MainViewModel.sRequestServerListState.removeObserver(this)
                }
            }
        }
    }

    /**
     * Sends the same key-32 failure broadcast as connectVpnFail, but synchronously on the caller's
     * thread after logging the step.
     */
    fun connectVpnAutoServerStep(step: String) {
        LogInstance.info(step)
        logEvent("connect_vpn_auto_server_step:", step)
        AcceleratorApplication.getApplicationLike()?.let {
            try {
                val intent = Intent()
                intent.action = "com.belvetec.ang.action.activity"
                intent.setPackage(it.applicationContext.packageName)
                intent.putExtra("key", 32)
                intent.putExtra("content", "")
                it.sendBroadcast(intent)

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Sends key 45 with empty content to the app's own package. mMsgReceiver maps key 45 to vpn
     * state 1.
     */
    fun sendStopBroadcast() {
        AcceleratorApplication.getApplicationLike()?.let {
            try {
                val intent = Intent()
                intent.action = "com.belvetec.ang.action.activity"
                intent.setPackage(it.applicationContext.packageName)
                intent.putExtra("key", 45)
                intent.putExtra("content", "")
                it.sendBroadcast(intent)

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Handles the end of a test round. For STATE_SUCCESS, STATE_SERVER_TRAFFIC_STATE_CHANGED and 2
     * it sends key 45, resets the ttl state to 0 and detaches; only 2 goes on to
     * connectFastestServer.
     */
    private val ttlResultObserver = object : Observer<Int> {
        override fun onChanged(value: Int) {
            LogInstance.debug("ttlResultObserver:PingTester result=${value}")
            when (value) {
                PingTester.STATE_SUCCESS -> {
                    sendStopBroadcast()
                    PingTester.getTtlLiveData().value = 0
                    PingTester.getTtlLiveData().removeObserver(this)
                }

                PingTester.STATE_SERVER_TRAFFIC_STATE_CHANGED -> {
                    sendStopBroadcast()
                    PingTester.getTtlLiveData().value = 0
                    PingTester.getTtlLiveData().removeObserver(this)
                }

                2 -> {
                    sendStopBroadcast()
                    PingTester.getTtlLiveData().value = 0
                    PingTester.getTtlLiveData().removeObserver(this)
                    // Called after the reset and the removal, so state changes made while
                    // connecting no longer reach this observer.
                    connectFastestServer()
                }
            }
        }
    }

    /**
     * The automatic choice once the lines are measured: the one whose check answered fastest
     * becomes the selection and is connected; with none answering the connect fails.
     */
    private fun connectFastestServer() {
        // Keeps the results with state 0 and a ttl other than 9999, orders them with
        // TtlSortComparator and takes the first. If none are left, the result is null.
        val fastest = PingTester.ttlResults.filter { it.state == 0 && it.ttl != 9999 }
            .sortedWith(TtlSortComparator()).firstOrNull()
        // If fastest is null, the ID is compared with null, nothing matches and the failure branch
        // runs. If two servers share an ID, the last one wins.
        val line = serverList.lastOrNull { it.resourceID == fastest?.resourceId }
        if (line == null) {
            connectVpnAutoServerStep("ttlResultObserver,no line answered")
            return
        }
        // The selected ID is saved before createOrUpdateServer runs.
        ConfigStore.ServerStore.saveSelectedServerId(line.resourceID)
        // The VPN is not running yet (the connect button asked), so the service is started, not restarted.
        createOrUpdateServer(AcceleratorApplication.getApplicationLike(), line, false)
    }


    /**
     * Follows a chain of lookups: the selected bean, then the ServerConfig stored under the
     * resource-ID guid that createOrUpdateServer writes, then its proxy outbound. Any missing link
     * returns ("", 0). If only the address or the port is missing, it defaults to "" or 0.
     */
    fun getProxyServerAddress(): Pair<String, Int> {
        val serverConfigBean = findSelectedServerConfig()
        if (serverConfigBean == null) {
            LogInstance.info("serverConfigBean = null")
            return Pair("", 0)
        }
        val serverConfig = ProxyConfig.decodeServerConfig(serverConfigBean.resourceID.toString())
        if (serverConfig == null) {
            LogInstance.info("serverConfig = null")
            return Pair("", 0)
        }
        val proxyOutbound =
            serverConfig.proxyOutbound
        if (proxyOutbound == null) {
            LogInstance.info("proxyOutbound = null")
            return Pair("", 0)
        }
        val address = proxyOutbound.serverAddress ?: ""
        val port = proxyOutbound.serverPort ?: 0
        return Pair(address, port)
    }

    fun getVpnStateLiveData(): MutableLiveData<Int> {
        return vpnState
    }


    /**
     * Every step event is reported with its success flag set to false.
     */
    fun logEvent(
        eventName: String,
        failReason: String,
    ) {
        AnalyticsReporter.reportVpnConnectStep(eventName, failReason, false)
    }

    /**
     * Searches the in-memory list. If that list is empty, it parses server_net_list again without
     * caching the result. It returns the first bean whose ID equals selectedResourceId, or null.
     */
    fun findSelectedServerConfig(): ServerConfigBean? {

        val resourceID = this.selectedResourceId
        val serverList =
            if (this.serverList.isEmpty()) {
                val rawServerList = ConfigStore.serverStore?.decodeString("server_net_list")
                if (rawServerList.isNullOrBlank()) mutableListOf<ServerConfigBean>() else Gson().fromJson<Array<ServerConfigBean>>(
                    rawServerList, Array<ServerConfigBean>::class.java
                ).toMutableList()
            } else this.serverList
        for (bean in serverList) {
            if (resourceID == bean.resourceID) return bean
        }
        return null
    }

    fun getSettingStore(): MMKV? {
        return settingStoreLazy
    }

    fun isVpnStopping(): Boolean {
        return getVpnStateLiveData().value != null && getVpnStateLiveData().value == 3
    }


    /**
     * True only for state 1, which mMsgReceiver sets for keys 11 and 45.
     */
    fun isVpnRunning(): Boolean {
        return getVpnStateLiveData().value != null && getVpnStateLiveData().value == 1
    }

    fun isVpnNotRunning(): Boolean {
        return getVpnStateLiveData().value != null && getVpnStateLiveData().value == 0
    }

    /**
     * 0：vpn未运行
     * 1：vpn运行中/连接中
     * 3：vpn启动成功
     * 4：vpn断开中
     * 当前状态为空时不更新
     * @param state
     */
    fun setVpnState(state: Int) {
        // An equal value is not set again, so observers are notified only of real changes. As a
        // LiveData setValue, this must be called on the main thread.
        if (getVpnStateLiveData().value != null) {
            if (getVpnStateLiveData().value != state) {
                getVpnStateLiveData().value = state
            }
        }
    }

    /**
     * Returns 3 when any running service's class name contains the XpnV2RayVpnService name, and 0
     * otherwise. This is vpnState's starting value. Throws if AngApplication.instance is null.
     */
    fun getVpnServiceRunningState(): Int {
        var runState = 0
        val activityManager = AngApplication.instance!!
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val localServiceList =
            activityManager.getRunningServices(Int.MAX_VALUE)
        if (localServiceList.isEmpty()) return runState // 服务肯定未启动
        var serviceName: String
        for (RunningService in localServiceList) {
            serviceName = RunningService.service.className
            if (serviceName.contains("com.belvetec.ang.service.XpnV2RayVpnService")) {
                runState = 3
            }
        }
        return runState

    }


    /**
     * Turns integer broadcast keys into vpnState changes and side effects. A null intent, or a
     * missing key (read as 0), matches no branch.
     */
    val mMsgReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            ctx: Context?,
            intent: Intent?,
        ) {
            val key = intent?.getIntExtra("key", 0)
            when (key) {
                // 运行中广播
                11 -> {

                    setVpnState(1)


                    LogInstance.info("onReceive:MSG_STATE_RUNNING")
                }

                // 连接已经断开广播
                12 -> {

                    setVpnState(0)


                    LogInstance.info("onReceive:MSG_STATE_NOT_RUNNING")
                }

                // 正在连接广播
                45 -> {
                    LogInstance.info("onReceive:MSG_STATE_ing")
                    setVpnState(1)
                }

                // 正在断开广播
                46 ->{
                    LogInstance.info("onReceive:MSG_CONNECT_STOP_ING")
                    setVpnState(4)
                }
                // 连接成功广播
                31 -> {

                    // Start success sets state 3 and reports it. It then sends key 43 to the
                    // service action, followed by key 53 with a bundle holding a serializable
                    // TrafficCallback.
                    setVpnState(3)


                    LogInstance.info("onReceive:MSG_STATE_START_SUCCESS")
                    AnalyticsReporter.reportVpnConnectStep("start_vpn_success", "", true)

                    AnalyticsReporter.reportVpnConnectResult(true)
                    val context = AcceleratorApplication.getApplicationLike()
                    try {
                        val serviceIntent = Intent()
                        serviceIntent.action = "com.belvetec.ang.action.service"
                        serviceIntent.setPackage(context.applicationContext.packageName)
                        serviceIntent.putExtra("key", 43)
                        serviceIntent.putExtra("content", "")
                        context.sendBroadcast(serviceIntent)

                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("traffic_stat", object : TrafficCallback {
                        // For each traffic sample, reports the current and total bytes with the
                        // session ID, the server endpoint and the stored selection (-1 if none).
                        // It then keeps a copy of the data per session.
                        override fun onTraffic(trafficStatBean: TrafficStatBean) {
                            val params = JSONObject()
                            val sessionId = ConfigStore.serverStore?.decodeString("server_session_id", "") ?: ""
                            params.put("trafficOutboundsUp", trafficStatBean.trafficUpCurrent)
                            params.put("trafficOutboundsDown", trafficStatBean.trafficDownCurrent)
                            params.put("trafficOutboundsTotalUp", trafficStatBean.trafficUpTotal)
                            params.put("trafficOutboundsTotalDown", trafficStatBean.trafficDownTotal)
                            params.put("sessionId", sessionId)

                            params.put("server_address", trafficStatBean.serverAddress)
                            params.put("server_port", trafficStatBean.serverPort)
                            val connect_link_id =
                                ConfigStore.serverStore?.decodeInt("server_net_select", -1) ?: -1
                            params.put("select_link", connect_link_id)
                            ChildProcessStatUtil.reportStatistics("trafficStatistics", params)

                            updateLocalTrafficCallback(sessionId, params)

                        }

                        private fun updateLocalTrafficCallback(sessionId: String, params: JSONObject) {
                            // Round-trips through a JSON string to get a separate object, so
                            // removing the per-sample up/down fields does not change params. Only
                            // the totals and the metadata are stored.
                            val storedParams = JsonUtils.parseObject(params.toJSONString())
                            storedParams.remove("trafficOutboundsUp")
                            storedParams.remove("trafficOutboundsDown")
                            val json = storedParams.toJSONString()
                            val current = TrafficBean(sessionId, json)
                            val rawTraffics = ConfigStore.configStore?.decodeString(
                                "traffic"
                            )
                            // The list is read with Gson and written back with fastjson under the
                            // same traffic key.
                            val traffics =
                                if (rawTraffics.isNullOrBlank()) mutableListOf<TrafficBean>() else Gson().fromJson<Array<TrafficBean>>(
                                    rawTraffics, Array<TrafficBean>::class.java
                                )
                                    .toMutableList()
                            // Entries are matched by session ID. The first sample for a session
                            // adds one entry, and later samples overwrite that entry's JSON, so
                            // the list grows by one per session, not per sample.
                            val existIndex = traffics.indexOfFirst {
                                current.sessionId == it.sessionId
                            }
                            if (existIndex == -1) {//不存在,添加
                                traffics.add(current)
                            } else {//存在,更新
                                traffics[existIndex].setTrafficJson(current.trafficJson)
                            }
                            ConfigStore.configStore?.encode(
                                "traffic", JsonUtils.toJSONString(
                                    traffics
                                )
                            )

                        }

                    })
                    val appContext = AcceleratorApplication.getApplicationLike()
                    try {
                        val serviceIntent = Intent()
                        serviceIntent.action = "com.belvetec.ang.action.service"
                        serviceIntent.setPackage(appContext.applicationContext.packageName)
                        serviceIntent.putExtra("key", 53)
                        serviceIntent.putExtra("content", "")
                        serviceIntent.putExtra("bundle", bundle)
                        appContext.sendBroadcast(serviceIntent)

                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }

                // 连接失败广播
                32 -> {

                    // Key 32 is sent by connectVpnFail and connectVpnAutoServerStep. It shows a
                    // toast, reports a failed result and stops the VPN service.
                    val context = AcceleratorApplication.getApplicationLike()
                    SafeToast.makeText(context, context.resources.getText(R.string.connect_fail), Toast.LENGTH_SHORT).toast.show()

                    AnalyticsReporter.reportVpnConnectResult(false)
                    AppStorage.stopVpnService(AcceleratorApplication.getApplicationLike())

                    LogInstance.info("onReceive:MSG_STATE_START_FAILURE")
                }

                //连接成功V2Ray

                42 -> {

                    LogInstance.info("onReceive:MSG_STATE_V2RAY_SUCCESS")
                    // The HTTP ping check runs only while the state is 1. Key 43 is sent to the
                    // service in either case.
                    if (isVpnRunning()) {
                        logEvent("start_v2ray_success", "")
                        GlobalScope.launch(Dispatchers.IO) {
                            HttpPingTestAction(this).run()
                        }
                    }
                    val context = AcceleratorApplication.getApplicationLike()
                    try {
                        val serviceIntent = Intent()
                        serviceIntent.action = "com.belvetec.ang.action.service"
                        serviceIntent.setPackage(context.applicationContext.packageName)
                        serviceIntent.putExtra("key", 43)
                        serviceIntent.putExtra("content", "")
                        context.sendBroadcast(serviceIntent)

                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                // 已经停止广播
                41 -> {
                    LogInstance.info("onReceive:MSG_STATE_STOP_SUCCESS")
                }

                // Puts the error and stack strings into one Throwable's message for Crashlytics
                // and records the error as a custom key. A missing bundle is ignored.
                51 -> {
                    val bundle = intent?.getBundleExtra("bundle")
                    if (bundle != null) {
                        val error = bundle.getString("error")
                        val throwableStr = bundle.getString("stack")
                        FirebaseCrashlytics.getInstance().setCustomKey("error", error ?: "")
                        val throwable = Throwable("$error\n$throwableStr")
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                }

                52 -> {
                    // A missing bundle returns from onReceive; a missing step or message becomes
                    // an empty string.
                    val bundle = intent?.getBundleExtra("bundle") ?: return
                    val step = bundle.getString("step") ?: ""
                    val failMessage = bundle.getString("failMessage") ?: ""
                    logEvent(step, failMessage)
                }
                // 服务销毁广播
                47 -> {
                    LogInstance.info("onReceive:MSG_SERVICE_DESTROY")
                    // When the service is destroyed, the state returns to 0, as it does for key
                    // 12.
                    setVpnState(0)
                }

                // token错误
                54 -> {
                    // Token errors are tracked as an event carrying the error text, or an empty
                    // string if none is given.
                    val bundle = intent?.getBundleExtra("bundle") ?: return
                    val error = bundle.getString("error") ?: ""

                    val value = JSONObject()
                    value["error"] = error
                    EventTracker.track("useridtoken_error", value)
                }
            }

        }

    }


}
