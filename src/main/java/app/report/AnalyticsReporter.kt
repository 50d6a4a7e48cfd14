/*
 * Turns VPN connection results and steps, HTTP request outcomes, ping rounds and UI page events
 * and clicks into JSON payloads, and passes each one to EventTracker.track under an event name. It
 * also sets up Firebase Analytics with the device id. The two connection reports read the same
 * shared state: the session id and the selected-link index from ConfigStore.serverStore, and the
 * proxy address from V2RayConnectHelper. Page and event names go through prefixPage and
 * prefixEvent before they are sent.
 */
package app.report

import android.content.Context
import android.net.Uri
import app.config2.ConfigStore
import proxy.ProxyConfig
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.net.HttpResultCallback
import com.valviza.unblock.free.accelerator.top.net.RequestHeaders
import com.vv51.vpn.config.speed.HttpPingResult
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import org.json.JSONObject
import tracking.EventTracker
import device.DeviceUtils
import logging.Logger
import loghub.LogHolder as LogConfig
import logimpl.Logger2
import java.util.Locale

object AnalyticsReporter {
    val logger = Logger.create(javaClass.getName())
    /**
     * Exposes the singleton itself as a plain field, so Java callers can reach it without going
     * through INSTANCE.
     */
    @JvmField val instance = this
    var lastPageName = ""

    @JvmStatic
    fun initAnalytics(context: Context) {
        FirebaseAnalytics.getInstance(context).also { analytics ->
            // The device id serves as analytics user id and as the "mid" user property
            val userId = DeviceUtils.getDeviceId(context)
            analytics.setUserId(userId)
            analytics.setUserProperty("mid", DeviceUtils.getDeviceId(AcceleratorApplication.instance))
            // Requests the app instance id on the analytics executor
            val task: Task<String> = analytics.appInstanceId
            task.addOnCompleteListener(AppInstanceIdListener.INSTANCE)
            // The analytics instance is stored right away, while the app instance id arrives later
            // through the listener.
            AcceleratorApplication.instance.firebaseAnalytics = analytics
        }
    }

    /**
     * Empty names pass through unchanged, so an empty event never becomes a bare "i_". For
     * example, "open" becomes "i_open".
     */
    fun prefixEvent(event: String): String {
        return if (event.isNotEmpty()) "i_$event" else event
    }

    /**
     * Same rule as prefixEvent: "home" becomes "p_home", and "" stays "".
     */
    fun prefixPage(page: String): String {
        return if (page.isNotEmpty()) "p_$page" else page
    }

    fun reportVpnConnectResult(isSuccess: Boolean) {
        val jsonObject = JSONObject()
        // If the store or the key is missing, sessionId is an empty string.
        jsonObject.put("sessionId",ConfigStore.serverStore?.decodeString("server_session_id", "") ?: "")
        jsonObject.put("isSuccess", isSuccess)
        val pair = V2RayConnectHelper.getProxyServerAddress()
        jsonObject.put("server_address", pair.first)
        jsonObject.put("server_port", pair.second.toInt())
        val serverVO = V2RayConnectHelper.findSelectedServerConfig()
        jsonObject.put("pingUrl", serverVO?.pingUrl ?: "")
        // -1 is sent when no store exists or no link selection was saved.
        jsonObject.put("select_link", ConfigStore.serverStore?.decodeInt("server_net_select", -1) ?: -1)
        // Only the final result carries the app proxy mode and list. Step reports leave them out.
        jsonObject.put("app_proxy_model", ProxyConfig.getAppProxyModel())
        jsonObject.put("app_proxy_list", ProxyConfig.getAppProxyList())
        EventTracker.track("vpn_connect_result", jsonObject.toString())

    }

    /**
     * Sends one record per connection step, with the same server fields as the result report plus
     * the step name and failure text.
     */
    fun reportVpnConnectStep(step:String,failMessage:String,isSuccess: Boolean){
        val jsonObject = JSONObject()
        jsonObject.put("sessionId",ConfigStore.serverStore?.decodeString("server_session_id", "") ?: "")
        jsonObject.put("step",step)
        jsonObject.put("failMsg",failMessage)
        jsonObject.put("isSuccess", isSuccess)
        val pair = V2RayConnectHelper.getProxyServerAddress()
        jsonObject.put("server_address", pair.first)
        jsonObject.put("server_port", pair.second.toInt())
        val serverVO = V2RayConnectHelper.findSelectedServerConfig()
        jsonObject.put("pingUrl", serverVO?.pingUrl ?: "")
        jsonObject.put("select_link", ConfigStore.serverStore?.decodeInt("server_net_select", -1) ?: -1)
        EventTracker.track("vpn_connect_step", jsonObject.toString())
    }

    fun reportHttpResult(
        flag: Int, url: String,
        result: HttpResultCallback.HttpDownloaderResult, message: String,
        error: String, time: Long, requestInfo: RequestHeaders.RequestInfo
    ) {
        var message = message
        var sta = flag.toString()
        var resultCode = -1L
        var resultMsg = "null"
        var toastMsg = ""
        // code is the flag followed by either the parsed return code or the raw message. For
        // example, flag 200 with {"retCode":0} gives "200 \"retCode\":0", and flag 1 with
        // "timeout" gives "1 timeout".
        var cacheCode = if(message.contains("{")){
            try {
                var jsonObject = com.alibaba.fastjson.JSON.parseObject(message)
                // Key precedence: retCode wins over result, retMsg over resMsg, and toatMsg over
                // resToast over toastMsg.
                if (jsonObject.containsKey("retCode")) {
                    resultCode = jsonObject.getIntValue("retCode").toLong()
                } else if (jsonObject.containsKey("result")) {
                    resultCode = jsonObject.getIntValue("result").toLong()
                }
                if (jsonObject.containsKey("retMsg")) {
                    resultMsg = jsonObject.getString("retMsg")
                } else if (jsonObject.containsKey("resMsg")) {
                    resultMsg = jsonObject.getString("resMsg")
                }
                if (jsonObject.containsKey("toatMsg")) {
                    toastMsg = jsonObject.getString("toatMsg")
                } else if (jsonObject.containsKey("resToast")) {
                    toastMsg = jsonObject.getString("resToast")
                } else if (jsonObject.containsKey("toastMsg")) {
                    toastMsg = jsonObject.getString("toastMsg")
                }
            }catch (e:Exception){
                (LogConfig.holder.logger as Logger2).logError(
                    LogHolder.logger.tag, e, "handleBaseStaHttpData"
                )
            }
            // Locale.US keeps the digits ASCII whatever the device locale is.
            sta += String.format(Locale.US, " \"retCode\":%d", resultCode!!)
            sta
        }else{
            // Only non-JSON messages are cut to 2048 characters. msgLength therefore reports the
            // cut length for these and the full length for JSON bodies.
            if (message.length > 2048) {
                message = message.substring(
                    0,
                    2048
                )
            }
            sta += " $message"
            sta
        }

        // domain and path become empty strings when the URL has no host or path.
        val uri = Uri.parse(url)
        val domain = uri.host ?: ""
        val path = uri.path ?: ""
        var jsonObject = com.alibaba.fastjson.JSONObject()
        jsonObject["url"] = url
        jsonObject["code"] = cacheCode
        jsonObject["result"] = result.name
        jsonObject["flag"] = flag

        jsonObject["retMsg"] = resultMsg
        jsonObject["toastMsg"] = toastMsg
        jsonObject["msgLength"] = message.length.toLong()
        jsonObject["time"] = time
        jsonObject["ip"] = requestInfo.name
        jsonObject["protocol"] = requestInfo.protocol
        jsonObject["x-server-addr"] = requestInfo.serverAddr
        jsonObject["X-REQID"] = requestInfo.requestId
        jsonObject["hasToken"] = requestInfo.loggedIn
        jsonObject["domain"] = domain
        jsonObject["path"] = path
        jsonObject["httpCode"] = requestInfo.statusCode
        // The numeric return code is sent on its own here, next to the combined code string.
        jsonObject["retCode"] = resultCode
        jsonObject["error"] = error
        EventTracker.track("http", jsonObject.toString())
    }

    fun reportHttpPingResult(
        httpPingResult: HttpPingResult,
        errorMsg: String?,
        connect: Boolean,
        testForSetting: Boolean
    ) {
        val jsonObject = JSONObject()
        // The result is serialized with Gson and parsed back, so value_obj nests as a JSON object
        // instead of a quoted string.
        jsonObject.put("value_obj", JSONObject(Gson().toJson(httpPingResult)))
        if (!errorMsg.isNullOrEmpty()) {
            jsonObject.put("error", errorMsg)
        }
        // connect takes priority over testForSetting when both are true. With neither set, the
        // plain event name is used.
        var tag = "http_ping_result"
        if(connect){
            tag = "http_ping_connect_result"
        }else if(testForSetting){
            tag = "test_http_ping_result"
        }
        EventTracker.track(tag, jsonObject.toString())
    }

    /** One ping round: how many servers answered (ttl other than 9999) and how many failed. */
    fun reportPingResult(count: Int, success: Int, fail: Int, ratio: Float, sessionId: String, isUdp: Boolean, isTest: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("count", count)
        jsonObject.put("success", success)
        jsonObject.put("fail", fail)
        jsonObject.put("ratio", ratio.toDouble())
        jsonObject.put("sessionId", sessionId)
        jsonObject.put("isUdp", isUdp)
        // isTest only picks the event name and is not included in the payload.
        EventTracker.track(if (isTest) "test_ping_result" else "ping_result", jsonObject.toString())
    }

    /** An event of a page (e.g. "mode" "open" with the app's name), as reportClickWithParams sends a click. */
    fun reportEvent(page: String, event: String, params: HashMap<String, String>?) {
        val jsonObject = JSONObject()
        jsonObject.put("page", prefixPage(page))
        jsonObject.put("event", prefixEvent(event))
        // Params are added after page and event, so a param named "page" or "event" replaces the
        // prefixed value.
        params?.entries?.forEach {
            jsonObject.put(it.key, it.value)
        }
        EventTracker.track("event", jsonObject.toString())
    }

    /**
     * Sends a click with only page, event and page_event fields.
     */
    fun reportClick(page: String, event: String) {
        reportClickWithParams(page, event, null)
    }

    fun reportClickWithParams(page: String, event: String, params: HashMap<String, String>?) {
        val jsonObject = JSONObject()
        jsonObject.put("page", prefixPage(page))
        jsonObject.put("event", prefixEvent(event))
        // For example, "home" and "open" give "p_home_i_open".
        jsonObject.put("page_event", prefixPage(page) + "_" + prefixEvent(event))
        params?.entries?.forEach {
            jsonObject.put(it.key, it.value)
        }
        EventTracker.track("click", jsonObject.toString())
    }
}
