/*
 * For a successful server list response, starts one IO coroutine per server, each running
 * testTtlCoroutine. Every coroutine gets the same delayMap and the full list, so parallel tests
 * share a single HashMap. A null or unsuccessful response starts nothing.
 */
package app.ui

import android.util.Log
import loghub.LogHolder
import logimpl.Logger2
import app.network.PingTester
import app.network.testTtlCoroutine
import rx.Subscriber
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ServerPingSubscriber : Subscriber<ServerConfigListBean>() {
    override fun onCompleted() {
        (LogHolder.log.logger as Logger2).log(ConfigLoader.logger.tag, "onCompleted")
    }
    override fun onError(e: Throwable) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }
    override fun onNext(rsp: ServerConfigListBean?) {
        if (rsp != null && rsp.isSuccess) {
            val result = rsp.result
            if (result != null) {
                val fastServerConfigList = result
                (LogHolder.log.logger as Logger2).log(PingTester.log.tag, "only ttl start")
                val delayMap = hashMapOf<Int, Int>()
                for (server in fastServerConfigList) {
                    // Launched in GlobalScope, these tests are not tied to this subscriber and
                    // keep running after it completes or is unsubscribed.
                    GlobalScope.launch(Dispatchers.IO) {
                        testTtlCoroutine(this, server, delayMap, fastServerConfigList)
                    }
                }
            }
        }
    }
}
