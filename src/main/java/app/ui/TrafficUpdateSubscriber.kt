/*
 * Handles a traffic response that is successful and has a result. It removes temp_traffic, stores
 * the whole response as JSON under flow, and posts a traffic_total_update event. The event pairs
 * the server's flowValue with the up, down and temp flows given to the constructor, so the caller
 * must pass the figures that belong with this request.
 */
package app.ui

import android.util.Log
import app.events.AppEvents
import com.alibaba.fastjson.JSON
import loghub.LogHolder
import logimpl.Logger2
import app.config2.ConfigStore
import rx.Subscriber
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.TrafficTotalBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.FlowBean

class TrafficUpdateSubscriber(val viewModel: MainViewModel, val upFlow: Long, val downFlow: Long, val tempFlow: Long) : Subscriber<FlowBean>() {
    override fun onCompleted() {
        (LogHolder.log.logger as Logger2).log(viewModel.logger.tag, "onCompleted")
    }

    override fun onError(e: Throwable) {
        viewModel.logger.error( Log.getStackTraceString(e))
    }

    override fun onNext(rsp: FlowBean?) {
        rsp ?: return
        if (!rsp.isSuccess) return
        if (rsp.result == null) return
        viewModel.logger.debug("requestUpdateTraffic rsp " + rsp.result?.flowValue)
        // temp_traffic is cleared only after a usable result; an error or an unsuccessful response
        // keeps it.
        ConfigStore.configStore?.remove("temp_traffic")
        ConfigStore.configStore?.encode("flow", JSON.toJSONString(rsp))
        AppEvents.post("traffic_total_update",
                JSON.toJSONString(TrafficTotalBean(
                    upFlow,
                    rsp.result!!.flowValue,
                    downFlow,
                    tempFlow
                    )
                )
            )
    }
}
