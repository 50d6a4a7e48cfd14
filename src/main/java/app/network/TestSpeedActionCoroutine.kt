/*
 * Measures one server's latency and records it by resourceID in MainViewModel.testSpeedResults on
 * the main thread. ssPing is used for protocol type 1 and httpPing otherwise, with an empty
 * session id. When every listed server has a result, the ping LiveData is pulsed and all values
 * are reported.
 */
package app.network

import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 协程实现
 */
fun testSpeedActionCoroutine(scope:CoroutineScope,serverBean:ServerConfigListBean.ServerConfigBean,serverList:List<ServerConfigListBean.ServerConfigBean>,) {
    // The ping runs on the calling thread, before any coroutine is launched.
    val ttl = if (serverBean.protocolType==1) {
            PingTester. ssPing(serverBean, false, "")
        } else {
            PingTester.httpPing(serverBean, false, "")
        }
        PingTester.log.debug("ttlAction:$ttl")
    // The shared map and LiveData are written on Main, so results from concurrent calls are
    // applied one at a time.
    scope.launch(Dispatchers.Main){
            MainViewModel.testSpeedResults[serverBean.resourceID] = ttl
            MainViewModel.testSpeedChange.value = serverBean.resourceID
            // Completion is judged by map size, so servers that share a resourceID count only
            // once.
            if (MainViewModel.testSpeedResults.size == serverList.size) {
                // Setting 2 and then 0 gives observers a completion signal and leaves the value
                // reset for the next round.
                PingTester.getPingLiveData().value = 2
                PingTester.getPingLiveData().value = 0
            }
            if(MainViewModel.testSpeedResults.size==serverList.size) {
                val ttlList= mutableListOf<Int>()
                MainViewModel.testSpeedResults.values.forEach { i ->
                    ttlList.add(i)
                }
                PingTester.reportPingResults(ttlList)
            }
        }
}
