/*
 * Pings one server under the given session id and appends the result to PingTester.ttlResults on
 * the main thread. While the ttl LiveData holds 1, the first result other than 9999 pulses it to 2
 * and then back to 0. If no such result arrives, the pulse comes when the last server reports.
 * Once the results match the server count, all values are reported with the stored session id.
 */
package app.network

import app.config2.ConfigStore
import com.valviza.unblock.free.accelerator.top.repository.entities.TtlConnectBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 协程实现
 */
fun ttlConnectActionCoroutine(scope: CoroutineScope, serverBean:ServerConfigListBean.ServerConfigBean, sessionId:String, serverList:List<ServerConfigListBean.ServerConfigBean>, ) {
    val ttl = if (serverBean.protocolType==1) {
            PingTester. ssPing(serverBean, false, sessionId)
        } else {
            PingTester.httpPing(serverBean, false, sessionId)
        }
     PingTester.log.debug("ttlConnectAction:$ttl")
    scope.launch(Dispatchers.Main) {
            PingTester.ttlResults.add(TtlConnectBean(serverBean.resourceID,ttl))
            // Only the value 1 allows a pulse, so after the reset to 0, later results no longer
            // pulse.
            if (PingTester.getTtlLiveData().value == 1) {
                if (ttl != 9999) {
                    PingTester.log.info("testSpeedAction: isConnect result")
                    PingTester.getTtlLiveData().value = 2
                    PingTester.getTtlLiveData().value = 0
                } else {
                    if (PingTester.ttlResults.size == serverList.size) {
                        PingTester.getTtlLiveData().value = 2
                        PingTester.getTtlLiveData().value = 0
                    }
                }


            }
            if ( PingTester.ttlResults.size == serverList.size) {
                val ttlList = mutableListOf<Int>()
                PingTester.ttlResults.forEach { data ->
                    ttlList.add(data.ttl)
                }
               // The report uses the session id read from the store, not the sessionId parameter.
               val sessionId= ConfigStore.serverStore?.decodeString("server_session_id", "") ?: ""
                PingTester.reportPingResults(ttlList, false, sessionId)
            }

    }
}
