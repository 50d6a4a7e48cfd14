package app.network

import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The speed test of one line of a country entry (the server-country screen's): the line is pinged
 * as testSpeedActionCoroutine pings the server list's lines (ssPing for protocol 1, else httpPing;
 * the country list's line is read as the server list's bean, the same fields), the entry shows its
 * fastest line, and the test ends (2, then 0) once every line of [entries] has a result.
 */
suspend fun PingTester.testSpeed(
    line: ServerConfigBean,
    entry: NetServerListBean.Entry.ServerEntry,
    entries: List<NetServerListBean.Entry.ServerEntry>
) {
    val gson = Gson()
    val server = gson.fromJson(gson.toJson(line), ServerConfigListBean.ServerConfigBean::class.java)
    val ttl = if (server.protocolType == 1) ssPing(server, false, "") else httpPing(server, false, "")
    log.debug("ttlAction:$ttl")
    withContext(Dispatchers.Main) {
        line.speed = ttl
        entry.speed = entry.linkInfoList?.minOf { it.speed } ?: ttl
        MainViewModel.testSpeedResults[line.resourceID] = ttl
        MainViewModel.testSpeedChange.value = line.resourceID
        if (MainViewModel.testSpeedResults.size == entries.sumOf { it.linkInfoList?.size ?: 0 }) {
            getPingLiveData().value = 2
            getPingLiveData().value = 0
        }
    }
}
