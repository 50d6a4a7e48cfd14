/*
 * Pings one server with the flag set to true and stores the result in the caller's ttlMap on the
 * main thread. Once the map holds as many entries as the server list, every value is passed to
 * reportPingResults with true.
 */
package app.network

import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 协程实现
 */
fun testTtlCoroutine(scope:CoroutineScope,serverBean:ServerConfigListBean.ServerConfigBean,ttlMap:HashMap<Int,Int>,serverList:List<ServerConfigListBean.ServerConfigBean>,) {
    val ttl = if (serverBean.protocolType==1) {
            PingTester.ssPing(serverBean, true, "")
        } else {
            PingTester.httpPing(serverBean, true, "")
        }
        scope.launch(Dispatchers.Main){
            ttlMap[serverBean.resourceID] = ttl
            // The map is keyed by resourceID, so servers that share an ID count only once.
            if(serverList.size==ttlMap.size) {
                val ttlList= mutableListOf<Int>()
                ttlMap.values.forEach { i ->
                    ttlList.add(i)
                }
                PingTester.reportPingResults(ttlList, true)
            }
        }
}
